/*
 * Gson-filled reply. A new instance has code 0, which every code == 1 check treats as failure.
 */
package com.valnonor.sdk.domain;

/**
 * SDK服务器的应答：code 为1表示成功，data 为返回值或错误信息；nrz、frz、lmit 只有实名认证返回
 */
public class ResultCode {
    public int code;
    public String data;
    public String nrz;
    public String frz;
    public String lmit;
}
