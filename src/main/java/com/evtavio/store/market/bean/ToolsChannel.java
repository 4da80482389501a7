/*
 * Four tool channels, each pairing an int id with a name string matching the constant.
 */
package com.evtavio.store.market.bean;

public enum ToolsChannel{
    MINIPROGRAM(0,"MINIPROGRAM"),//小程序
    FANS(1,"FANS"),//粉丝
    VIP(2,"VIP"),//VIP
    DISTRIBUTION(3,"DISTRIBUTION"); //分销

     public int id;

    public String name;


    ToolsChannel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans every constant for a matching id and returns its name, or null when none matches; for
     * example, 2 gives VIP and 7 gives null.
     */
    public static String getValue(int id){
        for (ToolsChannel c: ToolsChannel.values()){
            if (c.getId() == id){
                return c.getName();
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }
}
