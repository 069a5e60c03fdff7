/*
 * Drives a Motor continuously from its own thread. While running with a non-zero speed, it steps
 * the motor one image clockwise for a positive speed or anticlockwise for a negative one, then
 * waits on itself. At zero speed it waits until setSpeed or stopTurn notifies it.
 */
package com.fenreren.duik.widgets;

/**
 * Thread simulating an infinite rotation.
 *
 */
public class MotorThread extends Thread{
	private Motor motor;
	private double speed; //in tr/min
	
	private boolean running;
	
	public MotorThread(Motor motor){
		this.motor = motor;
		
		speed = -48;
	}
	
	public void startTurn(){
		this.running = true;
		this.start();
	}
	
	public void stopTurn(){
		this.running = false;
		synchronized (this) {
			notify();
		}
	}
	
	public void setSpeed(double speed){
		this.speed = speed;
		synchronized (this) {
			notify();
		}
	}
	
	public void run(){
		synchronized (this) {
			running = true;
			int stepsCount = motor.steps.length;
			
			while(running){
				while(running && speed != 0){
					// Wait per step in ms is 60000 divided by steps per minute; for example 12
					// steps at 48 turns/min gives 104 ms, with the sign fixed below.
					long sleep = (long) (60000/(stepsCount*speed));
					if(speed > 0){
						motor.turnClockwise();
					}else{
						motor.turnAnticlockwise();
					}
					
					try{
						if(speed <0){
							sleep = -sleep;
						}
						// Below 1 ms per step the wait is 1 ms, so the monitor is still released.
						this.wait(Math.max(sleep, 1));
					} catch (InterruptedException e) {}
				}
				
				try {
					if(running){
						this.wait();
					}
				} catch (InterruptedException e) {
				}
			}
		}
		
	}

}
