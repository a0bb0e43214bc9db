package com.vallelia.ble.data.manage.database;

/**
 * One day of blood pressure as a band that measures it reports; the app only logs it.
 */
public class HealthBloodPressed {
}
