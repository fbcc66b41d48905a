/*
 * Runs the play screen of a tank game on a MIDP GameCanvas: a background thread polls keys every
 * 75 ms, moves the player tank or fires, and repaints a layout that depends on the current level.
 * The constructor builds level 1 and starts that loop. loadLevelEnemies repositions and adds
 * sprites for levels 2 to 4, and handleAction advances the level when the tank leaves through the
 * open door. Shells, enemies and the hit check run in GameThread objects that receive this canvas,
 * and the animation helpers here swap sprite fields to blast frames while sleeping the calling
 * thread. clearLevel stops the loop and drops the sprites before nextTurn or gameOver hands
 * control back to the TankCommand.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

	public class TankCanvas extends GameCanvas implements Runnable
	{		
		//Flow Images, Sprites, Path Strings etc
		public TankSprite background, tank, shot,spare2, door;
		/**
		 * Fixed slots shared by every level. Index i in shells matches the index passed to that
		 * shell's GameThread and to spawnSprite.
		 */
		public TankSprite[] shells=new TankSprite[4],blasts=new TankSprite[4];
		public Image icon,stageImage;
		/**
		 * Movement permissions read by pollKeys. handleAction sets canMoveUp back to true on left,
		 * right and down moves, and resetTank sets all four to true.
		 */
		public boolean canMoveUp=true, canMoveDown=true, canMoveRight=true, canMoveLeft=true;
		public String[] rightPaths = new String[] { "/Tanks/right.png" };
		public String[] leftPaths = new String[] { "/Tanks/left.png" };
		public String[] upPaths = new String[] { "/Tanks/up.png" };
		public String[] downPaths = new String[] { "/Tanks/down.png" };
		public String scoreLabel="Score: " , stagePath;
		/**
		 * tankX and tankY are scratch coordinates that handleAction computes and clamps before
		 * writing them to the tank. canvasWidth and canvasHeight are refreshed on every paint.
		 * level selects both the sprite layout in loadLevelEnemies and the draw list in paint.
		 */
		public int  canvasHeight,canvasWidth,stage,lives,tankY,tankX,level,spare=0;
		public String tankDirection="up";
		/**
		 * canFire stays false for the whole flight and blast of a shot, so pollKeys and fire
		 * ignore further fire presses until it ends. hit ends the flight loop early when true and
		 * is reset after every fire call.
		 */
		public boolean canFire=true, hit=false,ready=true;
		/**
		 * Counts fire polls since the last shot. fire resets it to 0, so handleAction(5) runs on
		 * the poll where it reaches 1.
		 */
		public int fireHeld=0;
		/**
		 * Static, so the value set from command.score is shared across canvas instances. clearLevel
		 * does not reset it.
		 */
		public static int score=0;
		public static int highScore;
		//Game Objects
		public TankCommand command;
		public TankSprite[] cacti=new TankSprite[6];
		public TankSprite[] pillars=new TankSprite[5];
		public TankSprite[] mudPits=new TankSprite[5];
		public TankSprite  enemy1,enemy2,enemy3,enemy4;
		//shell threads
		public GameThread shellThread0, shellThread1, shellThread2, shellThread3;
		public GameThread hitThread;
		//Run Thread
		public boolean running=true,paused=false;
		/**
		 * Created with this canvas as its Runnable, so run() is its body. The constructor starts
		 * it only after the level-1 sprites exist.
		 */
		public Thread gameThread=new Thread(this); 
		
		public TankCanvas(TankCommand command)
		{
			// true makes the GameCanvas suppress key events for game actions, so movement and fire
			// come only from getKeyStates in pollKeys.
			super(true);
			try
			{
				//set full screen
				this.setFullScreenMode(true);
				this.command=command;
				stage=command.nextStage;
				lives=command.lives;
				score=command.score;
				level=1;
				// For example, stage 2 gives /Stages/stage_2_1.png. The background stays this
				// image for every level of the stage, since loadLevelEnemies never replaces it.
				stagePath="/Stages/stage_"+stage+"_"+level+".png";
				icon=Image.createImage("/icon.png");
				door=new TankSprite(Image.createImage("/door1.png"));
				// The door sits at the top of the play area, beside the 25-pixel status band drawn
				// by paint. openDoor replaces it with the open image at the same spot.
				door.setX(0); door.setY(24);
				//Stage Creation
				stageImage=Image.createImage(stagePath);
				background=new TankSprite(stageImage);
				background.setX(0);
				background.setY(0);				
				//Tank Creation
				tank=new TankSprite(Image.createImage("/Tanks/up.png"));//up view
				tank.setX(91);
				tank.setY(175);
				//fire shot sprite
				shot=new TankSprite(Image.createImage("/fire.png"));
				shot.setX(-10);shot.setY(-10);
				//check for stage
				if((stage==1||stage==2||stage==3)&&level==1)
				{
					//enemy tank creations
					enemy1=new TankSprite(Image.createImage("/Tanks/en_2.png"));
					// Only slots 0-1 of shells and mudPits, slot 0 of pillars and slots 0-3 of
					// cacti are created here. loadLevelEnemies reuses them and creates the rest as
					// later levels need them.
					enemy1.setX(-1);
					enemy1.setY(130);
					enemy2=new TankSprite(Image.createImage("/Tanks/en2_2.png"));
					enemy2.setX(182);
					enemy2.setY(40);
					//shell creations
					shells[0]=new TankSprite(Image.createImage("/fire.png"));
					shells[0].setX(26);
					shells[0].setY(134);
					shells[1]=new TankSprite(Image.createImage("/fire.png"));
					shells[1].setX(172);
					shells[1].setY(68);
					//stage objects creation
					cacti[0]=new TankSprite(Image.createImage("/cac.png"));
					cacti[0].setX(145);
					cacti[0].setY(50);
					cacti[1]=new TankSprite(Image.createImage("/cac.png"));
					cacti[1].setX(50);
					cacti[1].setY(60);
					cacti[2]=new TankSprite(Image.createImage("/cac.png"));
					cacti[2].setX(60);
					cacti[2].setY(140);
					cacti[3]=new TankSprite(Image.createImage("/cac.png"));
					cacti[3].setX(3);
					cacti[3].setY(145);
					pillars[0]=new TankSprite(Image.createImage("/p3.png"));
					pillars[0].setX(35);
					pillars[0].setY(150);
					mudPits[0]=new TankSprite(Image.createImage("/mud.png"));
					mudPits[0].setX(135);
					mudPits[0].setY(160);
					mudPits[1]=new TankSprite(Image.createImage("/mud.png"));
					mudPits[1].setX(50);
					mudPits[1].setY(50);
				}
				
				//game thread start
				gameThread.start();
				//creation of shell threads
				shellThread1=new GameThread(shells[1], this,"downleft",shells[1].getX(),shells[1].getY(),1,75);
				shellThread0=new GameThread(shells[0], this,"right",shells[0].getX(),shells[0].getY(),0,50);
				hitThread=new GameThread("Hitting", this);
			}
			catch(Exception e)
			{
				System.out.println(" Error In Constructor "+e.getMessage());
			}
		}
		
		/**
		 * Expects level to be already incremented and the previous level's layout to be in place,
		 * because each branch moves sprites created earlier. Level 3 reuses cacti[4],
		 * pillars[1..2] and shells[2] from level 2, and level 4 reuses shells[3] from level 3. A
		 * level outside 2-4 changes only turnOver, and any exception is dropped, leaving a partial
		 * layout.
		 */
		public void loadLevelEnemies()
		{
			try
			{
				// This static flag is shared by all GameThread instances and is reset before the
				// new threads are built.
				GameThread.turnOver=false;
				
				if(level==2){
					
					
					enemy1=new TankSprite(Image.createImage("/Tanks/en_1.png"));
					enemy1.setX(187);enemy1.setY(150);
					enemy2=new TankSprite(Image.createImage("/Tanks/en2_2.png"));
					enemy2.setX(192);enemy2.setY(80);
					enemy3=new TankSprite(Image.createImage("/Tanks/en2_1.png"));
					enemy3.setX(-5);enemy3.setY(50);
					cacti[0].setX(45);cacti[0].setY(150);
					cacti[1].setX(100);cacti[1].setY(60);
					cacti[2].setX(30);cacti[2].setY(60);
					cacti[3].setX(83);cacti[3].setY(100);
					cacti[4]=new TankSprite(Image.createImage("/cac.png"));
					cacti[4].setX(130);cacti[4].setY(180);
					pillars[0].setX(22);pillars[0].setY(150);
					pillars[1]=new TankSprite(Image.createImage("/p4.png"));
					pillars[1].setX(135);pillars[1].setY(170);
					pillars[2]=new TankSprite(Image.createImage("/p3.png"));
					pillars[2].setX(30);pillars[2].setY(60);
					mudPits[0].setX(85);mudPits[0].setY(120);
					shells[0].setX(12);shells[0].setY(75);
					shells[1].setX(186);shells[1].setY(110);
					shells[2]=new TankSprite(Image.createImage("/fire.png"));
					shells[2].setX(182);shells[2].setY(154);
					// Fresh threads replace the previous level's references, and each shell's
					// start is taken from the position just set above.
					shellThread0=new GameThread(shells[0], this,"downright",shells[0].getX(),shells[0].getY(),0,50);
					shellThread1=new GameThread(shells[1], this,"downleft",shells[1].getX(),shells[1].getY(),1,75);
					shellThread2=new GameThread(shells[2], this,"left",shells[2].getX(),shells[2].getY(),2,50);
					hitThread=new GameThread("Hitting", this);
				}
				else if(level==3){
					
					
					
					enemy1=new TankSprite(Image.createImage("/Tanks/en_1.png"));
					enemy1.setX(185);enemy1.setY(140);
					enemy2=new TankSprite(Image.createImage("/Tanks/en_3.png"));
					enemy2.setX(60);enemy2.setY(40);
					enemy3=new TankSprite(Image.createImage("/Tanks/en2_1.png"));
					enemy3.setX(-3);enemy3.setY(90);
					enemy4=new TankSprite(Image.createImage("/Tanks/en2_2.png"));
					enemy4.setX(187);enemy4.setY(45);
					cacti[0].setX(45);cacti[0].setY(150);
					cacti[1].setX(100);cacti[1].setY(60);
					
					cacti[2].setX(50);cacti[2].setY(40);
					cacti[3].setX(83);cacti[3].setY(100);
					cacti[4].setX(130);cacti[4].setY(180);
					pillars[0].setX(22);pillars[0].setY(150);
					pillars[1].setX(135);pillars[1].setY(170);
					pillars[2].setX(35);pillars[2].setY(40);
					mudPits[0].setX(85);mudPits[0].setY(120);
					shells[0].setX(12);shells[0].setY(114);
					shells[1].setX(183);shells[1].setY(71);
					shells[2].setX(177);shells[2].setY(144);
					shells[3]=new TankSprite(Image.createImage("/fire.png"));
					shells[3].setX(68);shells[3].setY(64);
					shellThread0=new GameThread(shells[0], this,"downright",shells[0].getX(),shells[0].getY(),0,50);
					shellThread1=new GameThread(shells[1], this,"downleft",shells[1].getX(),shells[1].getY(),1,75);
					shellThread2=new GameThread(shells[2], this,"left",shells[2].getX(),shells[2].getY(),2,50);
					shellThread3=new GameThread(shells[3], this,"downfire",shells[3].getX(),shells[3].getY(),3,75);
					hitThread=new GameThread("Hitting", this);
				}
				
				
				
				else if(level==4){
					
					enemy1=new TankSprite(Image.createImage("/Tanks/en2_1.png"));
					enemy1.setX(-5);enemy1.setY(68);
					enemy2=new TankSprite(Image.createImage("/Tanks/en_1.png"));
					enemy2.setX(187);enemy2.setY(120);
					enemy3=new TankSprite(Image.createImage("/Tanks/en_2.png"));
					enemy3.setX(-3);enemy3.setY(145);
					enemy4=new TankSprite(Image.createImage("/Tanks/en2_2.png"));
					enemy4.setX(192);enemy4.setY(40);
					shells[0].setX(15);shells[0].setY(96);
					shells[1].setX(180);shells[1].setY(124);
					shells[2].setX(20);shells[2].setY(149);
					shells[3].setX(185);shells[3].setY(68);
					// Level 4 moves only cacti 0-2, one pillar and both mud pits. The other
					// sprites keep their level-3 positions, and paint simply does not draw them.
					cacti[1].setX(60);cacti[1].setY(50);
					cacti[0].setX(100);cacti[0].setY(97);
					cacti[2].setX(50);cacti[2].setY(150);
					mudPits[0].setX(50);mudPits[0].setY(60);
					mudPits[1].setX(50);mudPits[1].setY(170);
					pillars[0].setX(100);pillars[0].setY(120);
					shellThread0=new GameThread(shells[0], this,"downright",shells[0].getX(),shells[0].getY(),0,50);
					shellThread1=new GameThread(shells[1], this,"left",shells[1].getX(),shells[1].getY(),1,75);
					shellThread2=new GameThread(shells[2], this,"right",shells[2].getX(),shells[2].getY(),2,50);
					shellThread3=new GameThread(shells[3], this,"downleft",shells[3].getX(),shells[3].getY(),3,75);
					hitThread=new GameThread("Hitting", this);
				}
			}
			catch (Exception e) {
			}
		}
		
		//Paint Method
		public void paint(Graphics g)
		{
			try
			{
				// The screen is cleared to black and the stage image drawn. A black 25-pixel band
				// is then painted over its top to hold the score and the icon with the lives count
				// beside it.
				g.setColor(0,0,0);
				canvasWidth=getWidth();
				canvasHeight=getHeight();
				g.fillRect(0,0,canvasWidth,canvasHeight);
				background.draw(g);
				
				g.fillRect(0,0,canvasWidth,25);
				g.setColor(255,255,255);
				g.drawString(scoreLabel+" "+score, 80, 3, Graphics.TOP | Graphics.LEFT);
				g.drawImage(icon,5,1,Graphics.TOP | Graphics.LEFT);
				g.drawString(""+lives, 25, 3, Graphics.TOP | Graphics.LEFT);
				//shot-dummy if fired
				shot.draw(g);
				
				// Draw order sets the overlap, since later sprites cover earlier ones: at level 1
				// the cacti hide the tank and any shell passing under them. A level outside 1-4
				// draws only the background, the status band and the shot.
				if(level==1)
				{
					door.draw(g);
					mudPits[0].draw(g);
					mudPits[1].draw(g);
					
					enemy1.draw(g);
					enemy2.draw(g);
					pillars[0].draw(g);
					tank.draw(g);
					shells[0].draw(g);
					shells[1].draw(g);
					
					cacti[0].draw(g);
					cacti[1].draw(g);
					cacti[2].draw(g);
					cacti[3].draw(g);
				}
				
				else if(level==2)
				{
					door.draw(g);
					
					enemy1.draw(g);
					enemy2.draw(g);
					enemy3.draw(g);
					pillars[0].draw(g);
					pillars[1].draw(g);
					pillars[2].draw(g);
					shells[0].draw(g);
					mudPits[0].draw(g);
					tank.draw(g);
					shells[1].draw(g);
					shells[2].draw(g);
					
					cacti[0].draw(g);
					cacti[1].draw(g);
					cacti[2].draw(g);
					cacti[3].draw(g);
					cacti[4].draw(g);
				}
				
				else if(level==3)
				{
					door.draw(g);
					
					enemy1.draw(g);
					enemy2.draw(g);
					
					enemy3.draw(g);
					enemy4.draw(g);
					pillars[0].draw(g);
					pillars[1].draw(g);
					pillars[2].draw(g);
					shells[0].draw(g);
					mudPits[0].draw(g);
					tank.draw(g);
					shells[1].draw(g);
					shells[2].draw(g);
					shells[3].draw(g);
					
					cacti[0].draw(g);
					cacti[1].draw(g);
					cacti[2].draw(g);
					cacti[3].draw(g);
					cacti[4].draw(g);
				}
					else if(level==4)
					{
						door.draw(g);
						pillars[0].draw(g);
						enemy1.draw(g);
						enemy2.draw(g);
						enemy3.draw(g);
						enemy4.draw(g);
						tank.draw(g);
						shells[0].draw(g);
						shells[1].draw(g);
						shells[2].draw(g);
						shells[3].draw(g);
						
						cacti[0].draw(g);
						cacti[1].draw(g);
						cacti[2].draw(g);
						
						// At level 4 the mud pits are drawn last, so they cover the tank, unlike
						// levels 1 to 3.
						mudPits[0].draw(g);
						mudPits[1].draw(g);
					}
			}
			catch(Exception e)
			{
				System.out.println(" Error in Paint Method "+e.getMessage());
			}
		}
		public void  run()
		{
			try
			{	
					// Ends once clearLevel clears running, or if something escapes the catches in
					// pollKeys and paint.
					while(running){
					
						
						pollKeys();
					
						
						repaint();
						
						// A 75 ms sleep caps the loop at about 13 frames a second. A fire or blast
						// animation running inside pollKeys stretches that pass.
						Thread.sleep(75);
					}
			}
			catch(Exception e)
			{
				System.out.println(" Error in Canvas Run Method "+e.getMessage());
			}
		}
		
		//movement and fire actions: 1 left, 2 right, 3 up, 4 down, 5 fire
		public void handleAction(int keyCode) 
		{
			// Each movement step is 6 pixels and reloads the image for the new facing. Limits are
			// x 14 to 172 and y 38 to 175, except when moving up through the door. Example: from x
			// 18 a left press gives 12, which is clamped to 14.
			try
			{
				if (keyCode == 1)
				{
					canMoveUp=true;
					tankX=tank.getX()-6;tankY=tank.getY();
					
						tank.image=Image.createImage("/Tanks/left.png");
						tankDirection="left";
						if(tankX<14)
							tankX=14;
						tank.setX(tankX);
						tank.setY(tankY);
				}
				else if (keyCode == 2)
				{
					canMoveUp=true;
			     	tankX=tank.getX()+6;tankY=tank.getY();
						
							tank.image=Image.createImage("/Tanks/right.png");
							tankDirection="right";
							if(tankX>172)
								tankX=172;
						tank.setX(tankX);
						tank.setY(tankY);
				}
				else if(keyCode==3)
				{
					
					tankY=tank.getY()-6;tankX=tank.getX();
					tank.image=Image.createImage("/Tanks/up.png");
					tankDirection="up";
					//passing through the door once the level is cleared loads the next level
					if(hitThread.levelClear==true){
						
					// The door gap is x strictly between 60 and 120, and inside it the upper limit
					// is lifted. Example: a tank at (91, 30) pressing up gives y 24, below 26, so
					// the level increases, the door closes again and the tank returns to (91,
					// 175).
					if((tankX>60)&&(tankX<120)){
						if(tankY<26){
							level=level+1;
							hitThread.levelClear=false;
							door=new TankSprite(Image.createImage("/door1.png"));
							door.setX(0); door.setY(24);
							// loadLevelEnemies runs with the new level value. tankX and tankY are
							// overwritten so that the setY/setX after this branch keep the start
							// position rather than the door position.
							tank.setY(175);this.loadLevelEnemies();
							tankY=175;tankX=91;
						}
						
					}else{
						
						// Outside the gap the usual top limit of 38 still applies, even after the
						// level is cleared.
						if(tankY<38){
							tankY=38;
						}
						
					}
				}else{
					
					// Until the level is cleared the top limit is 38 everywhere, so the tank
					// cannot reach the door row.
					if(tankY<38){
						tankY=38;
					}
					
				}
					
					tank.setY(tankY);
					tank.setX(tankX);
				}
				else if(keyCode==4)
				{
					
					canMoveUp=true;
					tankY=tank.getY()+6;tankX=tank.getX();
					
							tank.image=Image.createImage("/Tanks/down.png");
							tankDirection="down";
							if(tankY>175)
								tankY=175;//limit cross
					tank.setY(tankY);
					tank.setX(tankX);
				}
				else if (keyCode == 5)
				{
						fire();
				}
				this.repaint();
			}
			catch(Exception e){System.out.println(" Key Pressed Method Error ");}
		}
		public void keyPressed(int keyCode)
		{
			// These two raw key codes are handled outside the polled game keys. The first hands
			// off to command.quit and the second to command.backToMenu.
			if(keyCode==-11)
			{
				command.quit();
			}
			if(keyCode==-7)
			{
				command.backToMenu();
			}
		}
		//Fire method
		public void fire()
		{
			try
			{
				// fire runs on whichever thread calls it, normally the game loop, so that loop is
				// blocked for the whole flight and blast. That is up to 9 steps of 30 ms plus 4
				// blast frames of 100 ms, about 670 ms.
				if(canFire)
				{
					int startX=0,startY=0;
					canFire=false;	
						// tankDirection is compared by identity. This matches because every
						// assignment in this class uses the same string literals, which Java
						// interns.
						if(tankDirection=="left")
						{
							startX=tank.getX()+4;startY=tank.getY()+7;
							shot.setX(startX);
							shot.setY(startY);
							// At most 9 steps of 10 px, i.e. 90 px. hit is checked before
							// each step and can end the flight early.
							for(int i=0;i<9&&!hit;i++)
							{
								// The bound is checked before each step, so the shot can end one
								// step past it. Example: a tank at x 14 starts the shot at 18,
								// which steps to 8 and then -2 before the loop stops.
								if(shot.getX()>=0)
								{
									shot.setX(shot.getX()-10);
									shot.setY(startY);
									this.repaint();
									Thread.sleep(30);
								}
								else
								{
									break;
								}
							}
							// The blast plays where the shot stopped. The shot is then parked
							// off-screen at (-10, -10), where paint still draws it.
							explodeShot(shot.getX(),shot.getY());
							shot.setX(-10);shot.setY(-10);	
							canFire=true;
						}
						else if(tankDirection=="up")
						{
							startX=tank.getX()+6;startY=tank.getY()+2;
							shot.setX(startX);
							shot.setY(startY);
							for(int i=0;i<9&&!hit;i++)
							{
								// Upward flight continues while y is at least 28, just below the
								// status band.
								if(shot.getY()>=28)
								{
									shot.setX(startX);
									shot.setY(shot.getY()-10);
									this.repaint();
									Thread.sleep(30);
								}
								else
								{
									break;
								}
							}
							explodeShot(shot.getX(),shot.getY());
							shot.setX(-10);shot.setY(-10);	
							canFire=true;
						}
						else if(tankDirection=="down")
						{
							startX=tank.getX()+6;startY=tank.getY()+6;
							shot.setX(startX);
							shot.setY(startY);
							for(int i=0;i<9&&!hit;i++)
							{
								if(shot.getY()<=175)
								{
									shot.setX(startX);
									shot.setY(shot.getY()+10);
									this.repaint();
									Thread.sleep(30);
								}
								else
								{
									break;
								}
							}
							explodeShot(shot.getX(),shot.getY());
							shot.setX(-10);shot.setY(-10);	
							canFire=true;
						}
						else if(tankDirection=="right")
						{
							startX=tank.getX()+6;startY=tank.getY()+6;
							shot.setX(startX);
							shot.setY(startY);
							for(int i=0;i<9&&!hit;i++)
							{
								if(shot.getX()<=187)
								{
									shot.setX(shot.getX()+10);
									shot.setY(startY);
									this.repaint();
									Thread.sleep(30);
								}
								else
								{
									break;
								}
							}
							explodeShot(shot.getX(),shot.getY());
							shot.setX(-10);shot.setY(-10);	
							canFire=true;
						}
						
					}
			}
			catch(Exception e)
			{
				System.out.println(" Error In Fire Method ");
			}
			// This line runs even when the flight throws, so the next shot starts with hit false
			// and fireHeld at 0.
			fireHeld=0;hit=false;
		}
	
			/**
			 * Plays blast frames 0-3 in slot which of shells, 100 ms each, then puts a fresh fire
			 * sprite there at the same point. Each frame is a new object stored in the slot, so
			 * paint draws the returned sprite and not any reference taken before the call.
			 */
			public TankSprite  spawnSprite(int startX,int startY,int which)
			{
				try
				{
					for(int i=0;i<4;i++)
					{
						shells[which]=new TankSprite(Image.createImage("/blast_"+i+".png"));
						shells[which].setX(startX);
						shells[which].setY(startY);
						this.repaint();
						Thread.sleep(100);
					}	
					shells[which]=new TankSprite(Image.createImage("/fire.png"));
					shells[which].setX(startX);
					shells[which].setY(startY);
				}  
				catch(Exception e)
				{
					System.out.println(" Error In Effects Method In Canvas ");
				}
				return shells[which];
			}
			/**
			 * Plays the same blast sequence for the player's shot by replacing the shot field
			 * itself. fire then moves the final fire sprite off-screen.
			 */
			public void explodeShot(int startX,int startY)
			{
				try
				{
					for(int i=0;i<4;i++)
					{
						shot=new TankSprite(Image.createImage("/blast_"+i+".png"));
						shot.setX(startX);
						shot.setY(startY);
						this.repaint();
						Thread.sleep(100);
					}	
					shot=new TankSprite(Image.createImage("/fire.png"));
					shot.setX(startX);
					shot.setY(startY);
				}  
				catch(Exception e)
				{
					
				}
			}
			/**
			 * Replaces the tank field with blast frames 0-2 and leaves it showing the last one.
			 * resetTank later restores the tank image on that same object.
			 */
			public void explodeAt(int startX,int startY)
			{
				try
				{
					for(int i=0;i<3;i++)
					{
						tank=new TankSprite(Image.createImage("/blast_"+i+".png"));
						tank.setX(startX);
						tank.setY(startY);
						this.repaint();
						Thread.sleep(100);
					}	
				}  
				catch(Exception e)
				{
					
				}
			}
			/**
			 * which selects the enemy by identity with the literals enone to enfour, and any other
			 * string does nothing. Only enemy1's blast is shifted 10 pixels left. Each destroyed
			 * enemy is left non-null at (-30, -40), off-screen, because paint draws every enemy of
			 * the level unconditionally.
			 */
			public void explodeEnemy(int startX,int startY,String which)
			{
				try
				{
					if(which=="enone")
					{
					for(int i=0;i<3;i++)
				{
					enemy1=new TankSprite(Image.createImage("/blast_"+i+".png"));
					enemy1.setX(startX-10);
					enemy1.setY(startY);
					this.repaint();
					Thread.sleep(100);
				}	
				enemy1.setX(-30);
				enemy1.setY(-40);}
					
					
					else if(which=="entwo"){
						for(int i=0;i<3;i++)
						{
							enemy2=new TankSprite(Image.createImage("/blast_"+i+".png"));
							enemy2.setX(startX);
							enemy2.setY(startY);
							this.repaint();
							Thread.sleep(100);
						}	
						enemy2.setX(-30);
						enemy2.setY(-40);
					}
					
					else if(which=="enthree"){
						for(int i=0;i<3;i++)
						{
							enemy3=new TankSprite(Image.createImage("/blast_"+i+".png"));
							enemy3.setX(startX);
							enemy3.setY(startY);
							this.repaint();
							Thread.sleep(100);
						}	
						enemy3.setX(-30);
						enemy3.setY(-40);
					}
					else if(which=="enfour"){
						for(int i=0;i<3;i++)
						{
							enemy4=new TankSprite(Image.createImage("/blast_"+i+".png"));
							enemy4.setX(startX);
							enemy4.setY(startY);
							this.repaint();
							Thread.sleep(100);
						}	
						enemy4.setX(-30);
						enemy4.setY(-40);
					}
					
					
					
				}  
				catch(Exception e)
				{
					
				}
			}
			
			/**
			 * Restores movement, firing, the up-facing image and the start point (91, 175) without
			 * replacing the sprite object.
			 */
			public void resetTank()
			{
				try
				{
					canMoveRight=true;
					canMoveLeft=true;
					canMoveUp=true;
					canMoveDown=true;
					canFire=true;
					tank.image=Image.createImage("/Tanks/up.png");//up view
					tank.setX(91);
					tank.setY(175);
				}
				catch(Exception e)
				{}
			}
			//multiple key Press detection
			private void pollKeys() 
			{
				// Up beats down and right beats left, but one vertical and one horizontal move can
				// run in the same poll, giving a diagonal step of 6 pixels on each axis. Fire is
				// checked only when neither horizontal branch is taken.
				int keyState=getKeyStates();	
							//Handle keys
					if ((keyState&UP_PRESSED ) != 0&&canMoveUp)
					{
						
						handleAction(3);
						
					}
					else if ((keyState&DOWN_PRESSED ) != 0&&canMoveDown)
					{
						handleAction(4);
					}
					if((keyState&RIGHT_PRESSED ) != 0&&canMoveRight)
					{
						handleAction(2);
					}
					else if((keyState&LEFT_PRESSED ) != 0&&canMoveLeft)
					{
						handleAction(1);
					}	
					else if((keyState&FIRE_PRESSED ) != 0&&canFire)
					{
						fireHeld++;
						if(fireHeld==1)
						handleAction(5);
					}
				
			}
				public void onMenu()
				{
					
				}
				/**
				 * Stops the game loop after its current pass and drops the level's sprites and
				 * threads, so this canvas cannot be played again afterwards. highScore, which is
				 * static, is zeroed for every instance.
				 */
				public void clearLevel()
				{
					running=false;
					cacti=null;     pillars=null;       mudPits=null;         enemy1=null;
					enemy2 = null;      enemy3=null;          enemy4=null;          shellThread0=null;
					shellThread1=null;   shellThread2=null;     shellThread3=null;   shells=null;     	
					System.gc();
					stage=0;
					 lives=0;
					 highScore=0;
					 background.image=null;
					 background=null;
					 canvasWidth=0;
					canvasHeight=0;
					stagePath="";
					stageImage=null;
					rightPaths = null;
					leftPaths = null;
					level=0;
					tank.image=null;
					tank=null;
					icon=null;
					tankX=0;
					tankY=0;
					spare=0;
					spare2=null;
					System.gc();
				}
				/**
				 * Waits 500 ms, then tears down this canvas and asks the command to start the next
				 * game screen.
				 */
				public void nextTurn()
				{
					try
					{
						Thread.sleep(500);
						clearLevel();
						command.startGame();
					}
					catch(Exception e)
					{
						System.out.println("Error In Next Level Method");
					}
				}
				/**
				 * Does the same teardown after a 1000 ms wait, ending on command.showOver. Any
				 * exception is dropped.
				 */
				public void gameOver()
				{
					try
					{
						Thread.sleep(1000);
						clearLevel();
						command.showOver();						
					}
					catch(Exception e)
					{
						
					}
				}
				/**
				 * Swaps in the open door image at the door's fixed spot. handleAction puts the
				 * closed image back when the tank goes through.
				 */
				public void openDoor()
				{
					try
					{
						door=new TankSprite(Image.createImage("/door2.png"));
						door.setX(0); door.setY(24);
					}
					catch(Exception e)
					{}
				}
}
