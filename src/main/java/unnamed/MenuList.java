/*
 * Draws a menu image with an arrow beside one of six entries and turns key presses into screen
 * changes through command. keyPressed moves selected (0 to 5) and the arrow's y position arrowY
 * together, 13 pixels per entry. The select or left soft key runs the action for selected.
 * playMenuMusic starts or stops the menu sound from command.soundOn.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuList extends Canvas
{
    private TankCommand command;
    public int width,height;
    public Image menuImage, arrowImage;
    public TankCanvas canvas;
    /**
     * Entry 0 sits at y 63, and the clamps in keyPressed keep arrowY between 63 and 127.
     */
    public int arrowY = 63;
     public int selected;
    public Effects effects = new Effects("menus");
    

    public MenuList(TankCommand command1)
    {
        try
        {
            setFullScreenMode(true);
            command=command1;
            height=getHeight();
            width= getWidth();
            menuImage = Image.createImage("/All/menu.png");
            arrowImage = Image.createImage("/All/arrow.png");
                //arrow image
        }
        catch(Exception excp)
        {
            
        }
    }

    public void paint(Graphics g)
    {
    	g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.drawImage(menuImage,0 ,0 ,Graphics.TOP | Graphics.LEFT); 
        g.drawImage(arrowImage,31,arrowY, Graphics.TOP | Graphics.LEFT); 
            //arrow
    }
    public void keyPressed(int keyCode)
    {
    	int action;
        // right soft key
        if(keyCode==-7)
        {
           command.quit();
        }
        
        // select key or left soft key
        if((keyCode==-5) || (keyCode==-6)) 
        {
            // Index order: 0 builds a fresh TankCanvas, 1 settings, 2 high scores, 3 help, 4
            // about, 5 quit; any other value does nothing.
            switch(selected)
            {
                case 0:
                setFullScreenMode(true);
                // Cleared before the new TankCanvas is built; the canvas goes into command.tankCanvas
                // before command.resumeGame() runs.
                GameThread.gameOver =false;
                canvas=new TankCanvas(command);
                command.tankCanvas = canvas;
                command.resumeGame();
                break;

                case 1:
                 setFullScreenMode(true);
                command.showSettings();
                break;
                
                case 2: 
                setFullScreenMode(true);
                command.showHighScores();
                break;
                
                case 3: 
                command.showHelp();
                break;
                
                case 4:
                command.showAbout();	
                break;
                
                case 5:
                command.quit();
                break;
            }
        }
        
        // This runs for every key, so a key already handled above can still move the arrow if the
        // device maps it to UP or DOWN.
        action = getGameAction(keyCode);
       
       if (action == UP) 
        {
        	selected--;
            if (selected < 0) 
            {
                selected = 0;
            }
            arrowY = arrowY - 13;
            if (arrowY < 63) 
            {
                arrowY = 63;
            }
        }
        else if (action == DOWN) 
        {
            // Example: from entry 0, DOWN gives arrowY 76 and selected 1; at entry 5 both clamps
            // hold the values where they are.
            arrowY = arrowY + 13;
            selected++;
            if (selected > 5) 
            {
                selected = 5;
            }
            if (arrowY > 127) 
            {
                arrowY = 127;
            }
        }
        repaint();
    }
    public void playMenuMusic()
    {
       // soundOn is the flag Settings writes from its sound choice.
       if(command.soundOn){
       effects.play();
       }
       else {effects.stop();}
           
    }
}
