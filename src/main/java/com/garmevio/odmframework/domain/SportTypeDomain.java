/*
 * Holds twenty-nine on/off flags, one per sport mode, all public booleans. They start false
 * because only the implicit no-argument constructor exists. Fourteen of the flags also have an
 * is/set pair; the rest are reached only through the public field. toString prints every flag in
 * declaration order.
 */
package com.garmevio.odmframework.domain;

/**
 * The sport modes shown on the band, one flag per mode in the order of the band's quick sport
 * mode groups. Kept as JSON in DeviceConfigDomain.sportModeSelectBool.
 */
public class SportTypeDomain {

    /**
     * A freshly created instance selects no mode; each flag stays false until set through its
     * field or setter.
     */
    public boolean walk;
    public boolean run;
    public boolean by_bike;
    public boolean on_foot;
    /**
     * The flags without an is/set pair can only be read or written through the public field: swim,
     * other, ellipsoid, sit_up, push_up, dumbbell, weightlifting, bodybuilding_exercise,
     * rope_skipping, table_tennis, volleyball, golf, baseball, skiing and roller_skating.
     */
    public boolean swim;
    public boolean mountain_climbing;
    public boolean badminton;
    public boolean other;
    public boolean fitness;
    public boolean spinning;
    public boolean ellipsoid;
    public boolean treadmill;
    public boolean sit_up;
    public boolean push_up;
    public boolean dumbbell;
    public boolean weightlifting;
    public boolean bodybuilding_exercise;
    public boolean yoga;
    public boolean rope_skipping;
    public boolean table_tennis;
    public boolean basketball;
    /**
     * The field, its getter isFootballl, its setter setFootballl and its toString label all carry
     * this same spelling. Renaming one without the others splits them apart.
     */
    public boolean footballl;
    public boolean volleyball;
    public boolean tennis;
    public boolean golf;
    public boolean baseball;
    public boolean skiing;
    public boolean roller_skating;
    public boolean dance;

    /**
     * The getters use the is prefix for boolean properties. Getters and setters touch the same
     * public field, so direct field access and the accessors always see one value.
     */
    public boolean isWalk() {
        return walk;
    }

    public void setWalk(boolean walk) {
        this.walk = walk;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public boolean isBy_bike() {
        return by_bike;
    }

    public void setBy_bike(boolean by_bike) {
        this.by_bike = by_bike;
    }

    public boolean isOn_foot() {
        return on_foot;
    }

    public void setOn_foot(boolean on_foot) {
        this.on_foot = on_foot;
    }

    public boolean isMountain_climbing() {
        return mountain_climbing;
    }

    public void setMountain_climbing(boolean mountain_climbing) {
        this.mountain_climbing = mountain_climbing;
    }

    public boolean isBadminton() {
        return badminton;
    }

    public void setBadminton(boolean badminton) {
        this.badminton = badminton;
    }

    public boolean isFitness() {
        return fitness;
    }

    public void setFitness(boolean fitness) {
        this.fitness = fitness;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void setSpinning(boolean spinning) {
        this.spinning = spinning;
    }

    public boolean isTreadmill() {
        return treadmill;
    }

    public void setTreadmill(boolean treadmill) {
        this.treadmill = treadmill;
    }

    public boolean isYoga() {
        return yoga;
    }

    public void setYoga(boolean yoga) {
        this.yoga = yoga;
    }

    public boolean isBasketball() {
        return basketball;
    }

    public void setBasketball(boolean basketball) {
        this.basketball = basketball;
    }

    public boolean isFootballl() {
        return footballl;
    }

    public void setFootballl(boolean footballl) {
        this.footballl = footballl;
    }

    public boolean isTennis() {
        return tennis;
    }

    public void setTennis(boolean tennis) {
        this.tennis = tennis;
    }

    public boolean isDance() {
        return dance;
    }

    public void setDance(boolean dance) {
        this.dance = dance;
    }

    @Override
    public String toString() {
        // Lists all twenty-nine flags, including those without accessors, in declaration order. A
        // flag added to the class must also be added here or it will not appear in the output.
        return "SportTypeDomain{" +
                "walk=" + walk +
                ", run=" + run +
                ", by_bike=" + by_bike +
                ", on_foot=" + on_foot +
                ", swim=" + swim +
                ", mountain_climbing=" + mountain_climbing +
                ", badminton=" + badminton +
                ", other=" + other +
                ", fitness=" + fitness +
                ", spinning=" + spinning +
                ", ellipsoid=" + ellipsoid +
                ", treadmill=" + treadmill +
                ", sit_up=" + sit_up +
                ", push_up=" + push_up +
                ", dumbbell=" + dumbbell +
                ", weightlifting=" + weightlifting +
                ", bodybuilding_exercise=" + bodybuilding_exercise +
                ", yoga=" + yoga +
                ", rope_skipping=" + rope_skipping +
                ", table_tennis=" + table_tennis +
                ", basketball=" + basketball +
                ", footballl=" + footballl +
                ", volleyball=" + volleyball +
                ", tennis=" + tennis +
                ", golf=" + golf +
                ", baseball=" + baseball +
                ", skiing=" + skiing +
                ", roller_skating=" + roller_skating +
                ", dance=" + dance +
                '}';
    }
}
