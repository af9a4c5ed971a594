/*
 * Row holder whose title and detail start as empty strings and value as null; toString gives
 * "title - detail".
 */
package com.foound.widget;

public class ModelRowItem {


    public String title ="";
    public String detail ="";
    public Object value;


    public String toString() {
    	return title + " - " + detail;
    }

}
