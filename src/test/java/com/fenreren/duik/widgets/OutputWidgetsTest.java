/*
 * Drives the motor, LED and potentiometer directly through their setters and callbacks and checks
 * the image each one shows or the value it holds. Nothing here reads the event FIFO, and the motor
 * and potentiometer are started with postInitialize alone. The motor is checked both turned by
 * hand and turned by a MotorThread, and the potentiometer both with an angle limit and with none.
 */
package com.fenreren.duik.widgets;

import static com.fenreren.duik.widgets.Panel.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import ej.duik.IllegalAttributeValueException;
import ej.duik.Mouse;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class OutputWidgetsTest {
	private static Motor motor() {
		Motor motor = new Motor();
		// Eight step images split a full turn into 45-degree steps.
		motor.setSteps(images(8, 4));
		motor.postInitialize();
		return motor;
	}

	@Test
	void motorStepsAndTurns() {
		Motor motor = motor();
		motor.turnAnticlockwise();
		// One step anticlockwise from step 0 wraps to the last step, 7.
		assertSame(motor.steps[7], motor.getCurrentSkin());
		motor.turnClockwise();
		assertSame(motor.steps[0], motor.getCurrentSkin());
		motor.turn(90);
		assertSame(motor.steps[2], motor.getCurrentSkin());
		motor.turn(-90);
		assertSame(motor.steps[0], motor.getCurrentSkin());
		motor.turn(-135);
		// 90 degrees is two 45-degree steps, giving step 2; -135 degrees from step 0 is three
		// steps back, which wraps to 8 - 3 = 5.
		assertSame(motor.steps[5], motor.getCurrentSkin());
	}

	@Test
	void motorThreadTurnsUntilStopped() throws InterruptedException {
		Motor motor = motor();
		MotorThread thread = new MotorThread(motor);
		// As a daemon, the thread does not keep the JVM alive if it is still running when the
		// tests end.
		thread.setDaemon(true);
		thread.setSpeed(600);
		thread.startTurn();
		// Waits up to two seconds for the thread's first step to change the shown image.
		for (long end = System.currentTimeMillis() + 2000; motor.getCurrentSkin() == motor.steps[0] && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
		}
		assertNotSame(motor.steps[0], motor.getCurrentSkin());
		// under 1 ms a step, the thread still lets the speed change
		assertTimeoutPreemptively(Duration.ofSeconds(2), () -> {
			thread.setSpeed(1e6);
			Thread.sleep(50);
			thread.setSpeed(2e6);
		});
		// stopTurn must end the thread: join waits up to two seconds and the test then expects it
		// to be dead.
		thread.stopTurn();
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	void ledShowsOnOrOff() {
		Led2States led = new Led2States();
		led.setLedOff(image(5, 5));
		led.setLedOn(image(5, 5));
		led.setIntensity(100);
		assertSame(led.ledOn, led.getCurrentSkin());
		// An intensity of 100 shows ledOn and reads back as 255; 0 shows the base skin and reads
		// back as 0.
		assertEquals(255, led.getIntensity());
		led.setIntensity(0);
		assertSame(led.getSkin(), led.getCurrentSkin());
		assertEquals(0, led.getIntensity());
	}

	private static Potentiometer potentiometer(int maxAngle, int maxValue) {
		Potentiometer potentiometer = new Potentiometer();
		potentiometer.setMaxAngle(maxAngle);
		potentiometer.setMinValue(0);
		potentiometer.setMaxValue(maxValue);
		potentiometer.setSteps(images(3, 20));
		potentiometer.setHotkeys(new int[] { '+', '-' });
		potentiometer.postInitialize();
		// The press at (0, 10) is the left side of the 20 by 20 step images, the starting angle
		// for the drags.
		potentiometer.mousePressed(new Mouse(0, 10), 1);
		return potentiometer;
	}

	@Test
	void potentiometerFollowsTheDragWithinItsRange() {
		Potentiometer potentiometer = potentiometer(180, 10);
		potentiometer.mouseDragged(new Mouse(10, 0));
		// From the left to the top is a quarter turn, 90 of 180 degrees, so half of the range 0 to
		// 10 gives 5.
		assertEquals(5, potentiometer.getValue());
		potentiometer.mouseDragged(new Mouse(20, 10));
		potentiometer.mouseDragged(new Mouse(10, 20));
		// The top to the right reaches 180 degrees and the value 10; the further turn to the
		// bottom stays at 10, '+' can't go past it either, and '-' steps down by one.
		assertEquals(10, potentiometer.getValue());
		potentiometer.keyPressed(0, '+', 0);
		assertEquals(10, potentiometer.getValue());
		potentiometer.keyPressed(0, '-', 0);
		assertEquals(9, potentiometer.getValue());
	}

	@Test
	void unendingPotentiometerWraps() {
		Potentiometer potentiometer = potentiometer(0, 9);
		potentiometer.mouseDragged(new Mouse(10, 20));
		// With maxAngle 0 there is no limit: a quarter turn anticlockwise from 0 on the range 0 to
		// 9 wraps down to 7, and three '+' steps then go 8, 9 and back to 0.
		assertEquals(7, potentiometer.getValue());
		potentiometer.keyPressed(0, '+', 0);
		potentiometer.keyPressed(0, '+', 0);
		potentiometer.keyPressed(0, '+', 0);
		assertEquals(0, potentiometer.getValue());
	}

	@Test
	void potentiometerMaxAngleMustBeATurnAtMost() {
		// Values just outside 0 to 360 degrees are refused.
		assertThrows(IllegalAttributeValueException.class, () -> new Potentiometer().setMaxAngle(361));
		assertThrows(IllegalAttributeValueException.class, () -> new Potentiometer().setMaxAngle(-1));
	}
}
