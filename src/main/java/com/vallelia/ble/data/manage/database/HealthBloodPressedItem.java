package com.vallelia.ble.data.manage.database;

/**
 * One blood pressure sample of a HealthBloodPressed day; the app only logs it.
 */
public class HealthBloodPressedItem {
}
