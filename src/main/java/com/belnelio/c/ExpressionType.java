package com.belnelio.c;

/**
 * the expression packs
 *
 */
public enum ExpressionType
{
	/** 怪蛋 */
	CHICKEN,
	/** 金毛巡捕房 */
	GOLDCURATOR,
	/** 浣熊狗 */
	ORACCOONDOG,
	/** 兔子 */
	RABBIT
}
