/*
 * Carries data posted on EventBus between app components. code holds an int category, type holds a
 * string action, and msg, result and object hold data. The int constants are meant for code and
 * the string constants for type, and subscribers decide by one or both. ErrorCodeToaster, for
 * example, posts code SUCCESS_CODE with type REFRESH_LOGIN_STATUS and empty msg and result.
 */
package com.telrovex.app.util;

public class EventMessage {
    
    public static final int SUCCESS_CODE = 1;
    public static final int WEI_XIN_CODE = 11;
    public static final String CHANGE_SERIES = "CHANGE_SERIES";
    public static final String RECOGNIZED_LABEL_HEIGHT = "RECOGNIZED_LABEL_HEIGHT";
    public static final int CODE_PRINT_SET_SHUTTIME = 2;
    public static final int CODE_QUERY_CONSUMABLES_INFO = 3;
    /**
     * 0 when no code is given; messages from createMessage keep this value.
     */
    public int code = 0;
    public String result;
    public String msg;
    /**
     * Defaults to the empty string, so type.equals(...) works without a null check unless a
     * constructor was passed null.
     */
    public String type = "";
    public Object object;
    public static final String CLEAR_CHECK_STATE_ACTION = "CLEAR_CHECK_STATE_ACTION";
    public static final int CODE_FIRMWARE_UPGRADE_SUCESS = 5;
    public static final int CODE_DOWNLOAD_FONT_PROGRESS = 7;
    public static final String BLUETOOTH_STATUS_CHANGE = "BLUETOOTH_STATUS_CHANGE";
    public static final String BLUETOOTH_CONNECTION_DISCONNECTED = "BLUETOOTH_CONNECTION_DISCONNECTED";
    public static final String PRINT_SAVE_GUIDE = "PRINT_SAVE_GUIDE";

    public static final String IMPORT_EXCEL_FROM_QQ_WECHAT = "IMPORT_EXCEL_FROM_QQ_WECHAT";
    public static final String JUMP_TO_TEMPLATE_HISTORY = "JUMP_TO_TEMPLATE_HISTORY";
    public static final String DELETE_TIME_ELEMENT = "DELETE_TIME_ELEMENT";

    public static final int CODE_LABEL_HEIGHT_CHANGED = 6;
    public static final int CODE_DOWNLOAD_FONT_COMPLETED = 9;
    public static final String REFRESH_PERSONAL_TEMPLATE_LIST = "REFRESH_PERSONAL_TEMPLATE_LIST";
    public static final String REFRESH_LOGIN_STATUS = "REFRESH_LOGIN_STATUS";
    public static final int CODE_NET_CONNECT_STATE = 8;
    public static final String UPLOAD_LOCAL_TEMPLATE_SUCCEEDED = "UPLOAD_LOCAL_TEMPLATE_SUCCEEDED";
    public static final int CODE_USE_CONSUMABLE_TEMPLATE = 10;

    /**
     * Private, so the only way to get a message without a code is createMessage.
     */
    private EventMessage() {
        // Do nothing.
    }
    
    public EventMessage(int code, String type, String msg, String result) {
        this.result = result;
        this.type = type;
        this.code = code;
        this.msg = msg;
    }
    
    /**
     * Leaves type as the empty string and msg and result null.
     */
    public EventMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }
    
    /**
     * Only the code is set; type stays empty and the other fields stay null.
     */
    public EventMessage(int code) {
        this.code = code;
    }
    
    public EventMessage(int code, String type, String msg, String result, Object object) {
        this.code = code;
        this.msg = msg;
        this.type = type;
        this.result = result;
        this.object = object;
    }
    
    /**
     * Builds a message keyed by type that carries an object, with code left at 0 and msg and
     * result null.
     */
    public static EventMessage createMessage(String type, Object object) {
        EventMessage message = new EventMessage();
        message.object = object;
        message.type = type;
        return message;
    }
}
