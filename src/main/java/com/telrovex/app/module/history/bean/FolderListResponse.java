/*
 * Holds one folder record, with id, folder name and user id as strings, read and written through
 * getters and setters and printed field by field by toString.
 */
package com.telrovex.app.module.history.bean;

public class FolderListResponse {

    /**
     * id : 文件ID
     * folderName : 文件名称
     * userId : 用户ID
     */

    private String id;
    private String folderName;
    private String userId;

    /**
     * Leaves every field null; values are then filled in through the setters.
     */
    public FolderListResponse() {
    }

    public FolderListResponse(String id, String folderName, String userId) {
        this.id = id;
        this.folderName = folderName;
        this.userId = userId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, because string concatenation
        // converts null that way.
        return "FolderListResponse{" +
                "id='" + id + '\'' +
                ", folderName='" + folderName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
