package com.vallelia.dongha_ls.datas.vo;

/**
 * Health-index ranking part of the home data (healthIndex); the app shows none of its values.
 */
public class RankDataVO {
}
