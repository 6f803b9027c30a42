/*
 * Pairs a content string with a selected flag that a caller can toggle after construction.
 */
package com.xy.NetKao.bean;

public class ErrorCorrectionB {

    private String content;
    private boolean selected;

    /**
     * Both values are set only here; only selected can change later.
     */
    public ErrorCorrectionB(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
