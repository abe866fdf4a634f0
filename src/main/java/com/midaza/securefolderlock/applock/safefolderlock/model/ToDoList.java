/*
 * Maps a to-do entry to the ORMLite table "tblToDoList": a generated id, a title, date and time
 * values, a repeat setting, reminder text and ringtone, and a checked flag. Rows are read through
 * the no-argument constructor, and new entries are built either with it and the setters or with
 * the full constructor that takes every field.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.util.AdUtils;

import java.io.Serializable;

@DatabaseTable(tableName = "tblToDoList")
public class ToDoList implements Serializable {
    @DatabaseField(generatedId = true,columnName = "id")
    private int id;

    @DatabaseField(columnName = "title")
    private String title;

    /**
     * dateTodo and timeTodo are boxed Long, so either may be null; toString then prints the word
     * null.
     */
    @DatabaseField(columnName = "dateTodo")
    private Long dateTodo;

    @DatabaseField(columnName = "timeTodo")
    private Long timeTodo;

    @DatabaseField(columnName = "repeatTodo")
    private String repeatTodo;

    @DatabaseField(columnName = "remindertext")
    private String remindertext;

    @DatabaseField(columnName = "reminder_ringtone")
    private String reminder_ringtone;

    /**
     * isChecked has no setter in this class; only the full constructor or ORMLite's field mapping
     * sets it.
     */
    @DatabaseField(columnName = "isChecked")
    private boolean isChecked;

    public ToDoList() {
    }

    public Long getDateTodo() {
        return this.dateTodo;
    }

    public int getId() {
        return this.id;
    }

    public String getReminder_ringtone() {
        return this.reminder_ringtone;
    }

    public String getRemindertext() {
        return this.remindertext;
    }

    public String getRepeatTodo() {
        return this.repeatTodo;
    }

    public Long getTimeTodo() {
        return this.timeTodo;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setDateTodo(Long dateTodo) {
        this.dateTodo = dateTodo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemindertext(String remindertext) {
        this.remindertext = remindertext;
    }

    public void setRepeatTodo(String repeatTodo) {
        this.repeatTodo = repeatTodo;
    }

    /**
     * setRimderTone is the only setter for reminder_ringtone; its name does not follow the
     * getter's.
     */
    public void setRimderTone(String reminder_ringtone) {
        this.reminder_ringtone = reminder_ringtone;
    }

    public void setTimeTodo(Long timeTodo) {
        this.timeTodo = timeTodo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The label for reminder_ringtone reads reminder, not the field name, and numbers and the
        // boolean are appended unquoted while text fields sit inside single quotes.
        StringBuilder stringBuilder = AdUtils.startBuilder("ToDoList{id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", title='");
        AdUtils.appendField(stringBuilder, this.title, '\'', ", dateTodo=");
        stringBuilder.append(this.dateTodo);
        stringBuilder.append(", timeTodo=");
        stringBuilder.append(this.timeTodo);
        stringBuilder.append(", repeatTodo='");
        AdUtils.appendField(stringBuilder, this.repeatTodo, '\'', ", reminder='");
        AdUtils.appendField(stringBuilder, this.reminder_ringtone, '\'', ", remindertext='");
        AdUtils.appendField(stringBuilder, this.remindertext, '\'', ", isChecked=");
        return stringBuilder.append(this.isChecked).append('}').toString();
    }

    /**
     * Stores every argument unchanged, including id, so an id taken from an existing row is kept
     * as given.
     */
    public ToDoList(int id, String title, Long dateTodo, Long timeTodo, String repeatTodo, String remindertext, String reminder_ringtone, boolean isChecked) {
        this.id = id;
        this.title = title;
        this.dateTodo = dateTodo;
        this.timeTodo = timeTodo;
        this.repeatTodo = repeatTodo;
        this.remindertext = remindertext;
        this.reminder_ringtone = reminder_ringtone;
        this.isChecked = isChecked;
    }
}
