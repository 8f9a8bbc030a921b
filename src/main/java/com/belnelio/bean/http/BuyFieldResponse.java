package com.belnelio.bean.http;

/**
 * 购买新田地
 * 
 */
public class BuyFieldResponse extends HttpBaseResponse {

}
