/*
 * Holds two mutable ints, reachable both as public fields and through getters and setters.
 */
package com.android.mltcode.paycertificationapi;

public class IntPair {
    public   int first,second;
    public  IntPair(int x,int y){
        this.first = x;
        this.second = y;
    }
    public void setSecond(int y){
        this.second=y;
    }
    public int getFirst(){
        return this.first;
    }
    public int getSecond(){
        return this.second;
    }
    public void setFirst(int x){
        this.first = x;
    }

}
