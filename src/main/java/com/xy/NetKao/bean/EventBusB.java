/*
 * Carries an event message plus, optionally, an exam name and four int values: type, eid, objId
 * and menu.
 */
package com.xy.NetKao.bean;

public class EventBusB {

    private String message;
    private String examName;
    private int type;
    private int eid;
    private int objId;
    private int menu;

    /**
     * Sets only message; examName stays null and the four ints stay 0.
     */
    public EventBusB(String message) {
        this.message = message;
    }

    /**
     * Sets every field at once. There are no setters, so an instance cannot change after it is
     * built.
     */
    public EventBusB(String message, String examName, int type, int eid, int objId, int menu) {
        this.message = message;
        this.examName = examName;
        this.type = type;
        this.eid = eid;
        this.objId = objId;
        this.menu = menu;
    }

    public String getMessage() {
        return message;
    }

    public String getExamName() {
        return examName;
    }

    public int getType() {
        return type;
    }

    public int getEid() {
        return eid;
    }

    public int getObjId() {
        return objId;
    }

    public int getMenu() {
        return menu;
    }
}
