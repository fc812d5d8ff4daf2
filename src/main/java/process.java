/*
 * Sweeps a shared rectangle back and forth forever on its own thread, moving x by 2 pixels per
 * step when vert is set, otherwise y by 1.
 */
import java.awt.Rectangle;

class process extends Thread
{
Rectangle r1 ;
boolean vert ;
process(Rectangle r, boolean v)
{ r1=r ; vert=v ; }
public void run()
{ int del=(vert)? 20:40,t= 100 ;
  while(true)
  { int i=0 ;
    do
      { if(vert) r1.x=2*i ; else r1.y=i ;
        try
          { sleep(del) ; }
        catch (InterruptedException e)
          {} 
      } while(++i<t)  ;
    i=t ;
    do
      { if(vert) r1.x=2*i ; else r1.y=i ;
        try
          { sleep(del) ; }
        catch (InterruptedException e)
          {} 
      } while(--i>0);    
  }
}
}
