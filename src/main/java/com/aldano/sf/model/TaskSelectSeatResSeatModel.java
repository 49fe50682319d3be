/*
 * One priced seat: a string code paired with an int price, which reads 0 until set.
 * TaskSelectSeatResModel holds a list of these.
 */
package com.aldano.sf.model;

/**
 * Task Select seat detail response model class
 */

public class TaskSelectSeatResSeatModel {
    private String code;
    private int price;

    public TaskSelectSeatResSeatModel() {
    }

    @Override
    public String toString() {
        return "TaskSelectSeatResSeatModel{" +
                "code='" + code + '\'' +
                ", price=" + price +
                '}';
    }

    public String getCode() {
        return code;
    }

    public int getPrice() {
        return price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
