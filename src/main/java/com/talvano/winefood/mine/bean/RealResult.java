/*
 * Plain holder pairing an address string with a mnemonic string.
 */
package com.talvano.winefood.mine.bean;

public class RealResult {
    public String address;
    public String mnemonic;
}
