package com.quanotro.mtglifecounter;

import java.util.Random;

public class DiceMethods {

public int Total1;
public int dieCurrent;
public int dieCurrent2;
/**
* Sets Life to default of 20
*/
public void resetLife(){
	dieCurrent = 20;
	dieCurrent2 = 20;
	}
/**
* Allows Increase/Decrease functions of corresponding life, kept between 1 and 50
* @param direction 0 decreases, 1 increases
* @param dice 1 or 2
*/
public void changeDice(int direction, int dice){
	// Any dice or direction value other than those listed leaves both lives unchanged.
	if (dice ==1){
		if (direction ==0){
			if (dieCurrent > 1){
				dieCurrent--;}
		}
		if (direction ==1){
			if (dieCurrent < 50){
			dieCurrent++;}
			}
	}
	if (dice ==2){
		if (direction ==0){
			if (dieCurrent2 > 1){
				dieCurrent2--;}
		}
		if (direction ==1){
			if (dieCurrent2 < 50){
			dieCurrent2++;}
			}
	}
	
}
/**
* Returns current life of the first die
* @return dieCurrent
*/
public int showDice(){
		return dieCurrent;
	}
/**
* Returns current life of the second die
* @return dieCurrent2
*/
public int showDice2(){
		return dieCurrent2;
	}
/**
* Allows users to set life values.
* @param setDice new life value
* @param Dice 1 or 2
*/
public void setDice(int setDice, int Dice) {
	// Unlike changeDice, no range check is made here, so values outside 1 to 50 are stored as
	// given; any Dice other than 1 or 2 changes nothing.
	if (Dice == 1){
		dieCurrent = setDice;}
	if (Dice == 2){
		dieCurrent2 = setDice;
	}
	
	}
/**
* Generates Random Number
* @return random number from 1 to 20
*/
public int random() {
	Random generator = new Random();
	return generator.nextInt(20) + 1;
	}
}
