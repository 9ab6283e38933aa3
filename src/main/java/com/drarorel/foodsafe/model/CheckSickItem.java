/*
 * Mutable record of thirteen text attributes, from name and age through fields such as temp, pee
 * and breathe to pathology and treatment. It can be built empty and filled by setters, or filled
 * at once by the full constructor. No field is checked or derived from another, so each value read
 * back is exactly the one stored, null included.
 */
package com.drarorel.foodsafe.model;

public class CheckSickItem {//诊病
    private String name;
    /**
     * Age and temp are kept as strings, so no numeric range or format is enforced here.
     */
    private String age;
    private String season;
    private String style;
    private String temp;
    private String feet;
    private String pee;
    private String body;
    private String spirit;
    private String breathe;
    private String birth;
    private String pathology;
    private String treatment;

    /**
     * Leaves every field null, for code that fills the record through the setters.
     */
    public CheckSickItem() {
    }

    /**
     * All thirteen parameters are strings in the same order as the fields, so the compiler cannot
     * catch two swapped arguments; for example, passing temp before style stores each value in the
     * other's field.
     */
    public CheckSickItem(String name, String age, String season, String style, String temp, String feet, String pee, String body, String spirit, String breathe, String birth, String pathology, String treatment) {
        this.name = name;
        this.age = age;
        this.season = season;
        this.style = style;
        this.temp = temp;
        this.feet = feet;
        this.pee = pee;
        this.body = body;
        this.spirit = spirit;
        this.breathe = breathe;
        this.birth = birth;
        this.pathology = pathology;
        this.treatment = treatment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getFeet() {
        return feet;
    }

    public void setFeet(String feet) {
        this.feet = feet;
    }

    public String getPee() {
        return pee;
    }

    public void setPee(String pee) {
        this.pee = pee;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSpirit() {
        return spirit;
    }

    public void setSpirit(String spirit) {
        this.spirit = spirit;
    }

    public String getBreathe() {
        return breathe;
    }

    public void setBreathe(String breathe) {
        this.breathe = breathe;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPathology() {
        return pathology;
    }

    public void setPathology(String pathology) {
        this.pathology = pathology;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }
}
