/*
 * Checks the life model without Android: changeDice moves a chosen die by one within 1 to 50,
 * setDice stores any value for dice 1 and 2, and random covers 1 to 20.
 */
package com.quanotro.mtglifecounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The two-die life model. */
public class DiceMethodsTest {

	@Test
	public void changeDiceStepsWithinOneToFiftyAndSetDiceStoresAsGiven() {
		DiceMethods dice = new DiceMethods();
		dice.resetLife();
		assertEquals(20, dice.showDice());
		assertEquals(20, dice.showDice2());
		// Direction 1 adds and 0 subtracts, and the second argument picks the die, so die 1 goes
		// from 20 to 21 and die 2 from 20 to 19.
		dice.changeDice(1, 1);
		dice.changeDice(0, 2);
		assertEquals(21, dice.showDice());
		assertEquals(19, dice.showDice2());

		dice.setDice(50, 1);
		dice.changeDice(1, 1);
		assertEquals(50, dice.showDice());
		dice.setDice(1, 2);
		dice.changeDice(0, 2);
		assertEquals(1, dice.showDice2());

		// setDice does not clamp, so 70 and -3 read back unchanged, and neither stored value
		// changes for die number 3.
		dice.setDice(70, 1);
		dice.setDice(-3, 2);
		dice.setDice(5, 3);
		dice.changeDice(1, 3);
		assertEquals(70, dice.showDice());
		assertEquals(-3, dice.showDice2());
	}

	@Test
	public void randomRollsEveryNumberFromOneToTwenty() {
		DiceMethods dice = new DiceMethods();
		// The array is sized 21 so that each face indexes directly; index 0 stays unused.
		boolean[] seen = new boolean[21];
		// With 2000 fair rolls, the chance of missing any face is about 20 × 0.95^2000, near
		// 10^-43.
		for (int i = 0; i < 2000; i++) {
			int rolled = dice.random();
			assertTrue("rolled " + rolled, rolled >= 1 && rolled <= 20);
			seen[rolled] = true;
		}
		for (int n = 1; n <= 20; n++) {
			assertTrue("never rolled " + n, seen[n]);
		}
	}
}
