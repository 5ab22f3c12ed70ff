package com.calmeto.blesdk.bean;

/**
 * A router the datalogger hears: name, signal level and whether it is the one picked. Lists sort the
 * strongest signal first.
 */
public class BleSdkWifiInfoBean implements Comparable<BleSdkWifiInfoBean> {
    private String name;
    private int level;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int compareTo(BleSdkWifiInfoBean other) {
        return Integer.compare(other.level, level);
    }
}
