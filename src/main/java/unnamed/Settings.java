/*
 * Lets the player choose sound on or off, holding the choice in its own soundOn until it is
 * confirmed. UP and DOWN set the pending value and reload the two row images. The select or left
 * soft key copies the value to command.soundOn, lets the menu start or stop its music, and closes
 * the screen. The right soft key closes without saving.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Settings extends Canvas
{
    public Image title, onRow, offRow;
    /**
     * Pending choice; it reaches command.soundOn only through the select or left soft key.
     */
    public boolean soundOn;
    public TankCommand command;
    
    public Settings(TankCommand cmd)
    {
        command = cmd;
        soundOn = cmd.soundOn;
        setFullScreenMode(true);
        try
        {
           title = Image.createImage("/All/setting.png");
           // Uses the same image mapping as the UP and DOWN branches, so the screen opens showing
           // the saved setting.
           if(cmd.soundOn) 
           {
               onRow = Image.createImage("/dd1.png");
               offRow = Image.createImage("/dd2.png");   
           }
           else
           {
               onRow = Image.createImage("/dd2.png");
               offRow = Image.createImage("/dd1.png");   
           }
       }
       catch(Exception e){ }
    }
    public void paint(Graphics g)
    {
        g.setColor(0,0,0);
        g.drawImage(title, 0,0, Graphics.TOP |Graphics.LEFT);  
        g.drawImage(onRow, 75,116, Graphics.TOP|Graphics.LEFT);
        g.drawImage(offRow, 75,141, Graphics.TOP|Graphics.LEFT);
    }
    public void keyPressed(int keyCode)
    {
        // Any exception, such as a failed image load, is swallowed, and the fields keep the values
        // set before that step.
        try{
        // right soft key
        if(keyCode == -7)
        {
        System.gc();
        command.closeOver();
        }
        if(keyCode == -11)
        {
            command.quit();
        }
        if(keyCode==-6 || keyCode==-5 )
        {
            // Set before playMenuMusic, which reads command.soundOn.
            command.soundOn = soundOn;
            command.menuList.playMenuMusic();
            System.gc();
            command.closeOver();
        }
        int action = getGameAction(keyCode);
        if(action==UP)
        {
        soundOn = true;
        onRow = Image.createImage("/dd1.png");
        offRow = Image.createImage("/dd2.png");
        repaint(); 
        }
        else if(action==DOWN)
        {
        soundOn = false;
        onRow = Image.createImage("/dd2.png");
        offRow = Image.createImage("/dd1.png");
        repaint();
        }
        }
        catch(Exception e){}
    }
}
