package com.belnelio.bean.http;

public class BuyVideoNumberBean extends HttpBaseResponse {
}
