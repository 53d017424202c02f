// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.common.bean.ConnectType): the kind of link.
package com.brinovia.common.bean;

public enum ConnectType {
    SPP,
    BLE
}
