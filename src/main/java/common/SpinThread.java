package common;

/**
 * SpinThread class is used to spin / increment number forms as the spin
 * bars are pressed. Note that this thready must support the ability to be
 * terminated via a kill thread flag, and not only by the java stop method.
 * @see common.SpinButton
 */
class SpinThread extends Thread {

  /**
   * This is the SpinButton component.
   */
  private SpinButton spinButton;

  /**
   * This is the kill thread flag. When true, the thread should
   * stop running.
   */
  private boolean killThread;
	
  /** 
   * Constructor.
   */
  protected SpinThread(SpinButton spinButton) {
    this.spinButton = spinButton;
    this.killThread = false;		
  } // end of contructor ...

  /**
   * This is a method to set the kill thread flag.
   */
  protected synchronized void setKillThreadFlag() {
    killThread = true;	
  } // end setKilThreadFlag ....

  /**
   * This is a method to return the kill thread flag.
   */
  public synchronized boolean getKillThreadFlag() {
    return killThread;
  }

  /**
   * This is the run method, which spin's the numeric value (differnt delays
   * will be used for the initial spin (100's ms) and subsequent spins (10's ms).
   * Note that the thread will pause between spins. The syncronized methods spin,
   * spinUp and spinDown are invoked, since the all use and manipulate the
   * nummeric spin value. The kill thread logic is used to check upon wakeup
   * whether to keep running or stop.
   */
  public void run() {	
    try {

      // pause, then spin (for initial spins) ...
      // note that the kill thread flag is used to control
      // whether the thread should actually spin or not.
      Thread.sleep(SpinButton.SPIN_TIME); 
      for (int i = 0; i < 3; i++) {
        if (getKillThreadFlag() == false) {
          spinButton.spin();
          Thread.sleep(SpinButton.SPIN_TIME); 
        }
        else {
          break;
        }	
      }

      // pause, then spin .... this paces the spins ...
      // note that the kill thread flag is used to control
      // whether the thread should actually spin or not.
      while (getKillThreadFlag() == false) {
        spinButton.spin();
        Thread.sleep(30); 
      }

    }	catch (InterruptedException e) {
    }
    catch (Exception e) {
    }
  } // end run method ...
} // end of spin thread class ...
