/*
 * Stage of the install flow, stored in the fragment's arguments as a Serializable.
 */
package com.belnelio.ui.cost.alipay;

import java.io.Serializable;

public enum InstallState implements Serializable{
		/**安装安全支付控件*/
		INSTALLHELPER,
		/**安装支付宝*/
		INSTALLPAY,
		/**安装完成*/
		FINISH
}
