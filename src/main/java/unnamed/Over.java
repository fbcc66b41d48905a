package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Over extends Canvas implements Runnable
{
    
    public String framePaths[] = {"/All/g1.png","/All/g2.png"};
    public Image frame;
    public TankCommand command;
    public Thread thread;
    public Over(TankCommand command1)
    {
        try
        {
            thread = new Thread(this);
            setFullScreenMode(true);
            command=command1;
            // Frame framePaths[0] shows until the animation thread loads its first frame.
            frame=Image.createImage(framePaths[0]);
            thread.start();
            
            
        }
        catch(Exception excp)
        {
            
        }
        
    }
    public void paint(Graphics g)
    {
        try
        {
            int ImgWidth=getWidth();
            int ImgHeight=getHeight();
            g.setColor(0,0,0);
            g.fillRect(0,0,ImgWidth,ImgHeight);
            g.drawImage(frame,20,65,Graphics.TOP |Graphics.LEFT);  
            
        }
        catch(Exception err)
        {
            
        }
        
    }
    public void onDone()
    {
        // Compares command.tankCanvas.score with command.highScore; only a larger value is passed to command.saveHighScore
        // before command.showHighScores().
        if(command.tankCanvas.score>command.highScore)
        {
            command.saveHighScore(command.tankCanvas.score);
            command.showHighScores();
        }
        else
            command.closeOver();
    }
    public void run()
    {
       // frameIndex alternates 1,0,1,0,1, so five frames show at 500 ms each, about 2.5 seconds,
       // before onDone on the sixth pass.
       int pass=0,frameIndex=0;
        try
        {
            for( ; ; )
        {
            frameIndex++;
            pass++;
            if(frameIndex==2)
                frameIndex=0; 
            if(pass==6)
            {
                onDone();
                break;
            }
            frame = Image.createImage(framePaths[frameIndex]);
            repaint();
            Thread.sleep(500);
        }
        }
        catch(Exception e)
        {
            
        }
         
    }
}
