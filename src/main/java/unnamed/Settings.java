package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Settings extends Canvas
{
    public Image title, p, t;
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
           if(cmd.soundOn) 
           {
               // dd1 and dd2 swap between the two rows to mark which one is chosen.
               p = Image.createImage("/dd1.png");
               t = Image.createImage("/dd2.png");   
           }
           else
           {
               p = Image.createImage("/dd2.png");
               t = Image.createImage("/dd1.png");   
           }
       }
       catch(Exception e){ }
    }
    public void paint(Graphics g)
    {
        g.setColor(0,0,0);
        g.drawImage(title, 0,0, Graphics.TOP |Graphics.LEFT);  
        g.drawImage(p, 75,116, Graphics.TOP|Graphics.LEFT);
        g.drawImage(t, 75,141, Graphics.TOP|Graphics.LEFT);
    }
    public void keyPressed(int i)
    {
        try{
        // right soft key
        if(i == -7)
        {
        System.gc();
        command.closeOver();
        }
        if(i == -11)
        {
            command.quit();
        }
        if(i==-6 || i==-5 )
        {
            // Set before playMenuMusic, which reads command.soundOn.
            command.soundOn = soundOn;
            command.menuList.playMenuMusic();
            System.gc();
            command.closeOver();
        }
        int action = getGameAction(i);
        // UP picks the upper row, sound on; DOWN picks the lower row, sound off.
        if(action==1)
        {
        soundOn = true;
        p = Image.createImage("/dd1.png");
        t = Image.createImage("/dd2.png");
        repaint(); 
        }
        else if(action==6)
        {
        soundOn = false;
        p = Image.createImage("/dd2.png");
        t = Image.createImage("/dd1.png");
        repaint();
        }
        }
        catch(Exception e){}
    }
}
