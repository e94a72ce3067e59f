/*
 * Pairs a card image resource ID with a time text.
 */
package com.alvivia.cardmatch.utility;

public class Time {

    /**
     * Has no setter, so only the constructor sets it, while the time text can be replaced through
     * setTime.
     */
    private int imgId;      // should only be set on the constructor
    private String time;

    public Time(int img, String time){
        this.imgId = img;
        this.time = time;
    }

    public int getImgId() {
        return imgId;
      }

    public String getTime() {
        return time;
        }

    public void setTime(String time) {
        this.time = time;
        }
}
