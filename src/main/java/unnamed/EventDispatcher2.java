/*
 * Buffers ByteStream messages and, on its own thread while the controller's started flag is set,
 * writes them out in arrival order through Controller.writeMessage, polling every 10 ms.
 */
package unnamed;

import java.util.Vector;

final class EventDispatcher2 implements Runnable
{
	private final Vector queue;
	private Controller handler;
	
	public EventDispatcher2(Controller handler)
	{
		this.handler = handler;
		
		queue = new Vector();	
	}
	
	public final void enqueue(ByteStream br) {queue.addElement(br);}
	
	public final void run()
	{
		while(handler.started)
		{
			try
			{
				// Until ciphered is set, messages keep piling up unsent.
				if(handler.ciphered) 
				{
					while(queue.size() > 0)
					{		
						ByteStream b = ((ByteStream)queue.elementAt(0));
						queue.removeElementAt(0);
						
						Controller.writeMessage(handler, b);
					}
				}
				try {Thread.sleep(10);} catch(Exception e) {}
			}catch (Exception e) {e.printStackTrace();}
		}
	}
	
	static Vector getQueue(EventDispatcher2 dispatcher) {return dispatcher.queue;}
}
