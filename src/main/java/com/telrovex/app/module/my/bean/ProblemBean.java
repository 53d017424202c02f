/*
 * Holds one feedback item and its reply: the feedback_ fields describe what was submitted and the
 * answer_ fields describe the response. All seven values are strings with plain getters and
 * setters and no validation, so any field never set stays null.
 */
package com.telrovex.app.module.my.bean;

public class ProblemBean {

    private String answer_content;
    /**
     * The answer time is kept as an unparsed string.
     */
    private String answer_time;
    /**
     * Both URL fields hold whatever string was set. Nothing here checks them or joins them with a
     * base address.
     */
    private String answer_url;
    private String feedback_content;
    private String feedback_id;
    private String feedback_title;
    private String feedback_url;

    public String getAnswer_content() {
        return answer_content;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public String getAnswer_url() {
        return answer_url;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getFeedback_id() {
        return feedback_id;
    }

    public String getFeedback_title() {
        return feedback_title;
    }

    public String getFeedback_url() {
        return feedback_url;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public void setAnswer_url(String answer_url) {
        this.answer_url = answer_url;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
    }

    public void setFeedback_title(String feedback_title) {
        this.feedback_title = feedback_title;
    }

    public void setFeedback_url(String feedback_url) {
        this.feedback_url = feedback_url;
    }
}
