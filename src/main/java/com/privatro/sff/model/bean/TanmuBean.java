/*
 * Holds a name, an int headUrl and an amount string, all set together by the only constructor.
 */
package com.privatro.sff.model.bean;

public class TanmuBean {
    private String name;
    /**
     * Declared int, so the constructor and setHeadUrl take an int, not a String.
     */
    private int headUrl;
    private String amount;

    /**
     * With no no-argument constructor, every instance must be created with all three values.
     */
    public TanmuBean(String name, int headUrl, String amount) {
        this.name = name;
        this.headUrl = headUrl;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public int getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setHeadUrl(int headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
