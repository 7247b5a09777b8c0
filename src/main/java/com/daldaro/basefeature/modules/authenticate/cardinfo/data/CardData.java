package com.daldaro.basefeature.modules.authenticate.cardinfo.data;

/**
 * 卡片上显示的数据
 * {@link StringArray}, {@link CardInfo}
 */
public abstract class CardData {

}
