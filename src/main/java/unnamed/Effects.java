/*
 * Wraps one MIDI Player loaded from the classpath and set to loop without end; any exception from
 * loading, starting or stopping is caught and dropped.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Looping music from the resource "/" + name + ".mid": play() starts it, stop() stops it.
 */
public class Effects
{
    public Player player;

    public Effects(String name)
    {
        try
        {
            player = Manager.createPlayer(getClass().getResourceAsStream("/" + name + ".mid"), "audio/midi");
            // A loop count of -1 makes the Player repeat until it is stopped.
            player.setLoopCount(-1);
        }
        catch(Exception e)
        {
        }
    }

    public void play()
    {
        try
        {
            player.start();
        }
        catch(Exception e)
        {
        }
    }

    public void stop()
    {
        try
        {
            player.stop();
        }
        catch(Exception e)
        {
        }
    }
}
