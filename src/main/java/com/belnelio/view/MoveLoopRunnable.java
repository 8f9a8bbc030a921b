/*
 * Loop that steps through MoveImageView's frames one at a time until the view's running flag turns
 * false. A frame whose height is 1 scrolls along X, a frame whose height is 0 scrolls along Y, and
 * any other frame is held for two seconds. Each move sends message 1 to the view's handler instead
 * of drawing directly. The loop shares currentIndex, speed, paused and images with the view
 * without locking, and after each frame it resets speed to 3 and advances the index.
 */
package com.belnelio.view;

import com.belnelio.bean.emecc.SpriteFrame;

final class MoveLoopRunnable implements Runnable
{
    final MoveImageView view;

    private MoveLoopRunnable(MoveImageView view)
    {
        this.view = view;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    MoveLoopRunnable(MoveImageView view, byte unused)
    {
        this(view);
    }

    public final void run()
    {
        do
        {
            // When running is false, the loop sends message 2 to the view's handler and exits for
            // good.
            if(!view.running)
            {
                view.handler.sendEmptyMessage(2);
                break;
            }
            
            // While paused, the loop checks again every 500 ms without advancing.
            if(view.paused)
                try
                {
                    Thread.sleep(500L);
                }
                catch(InterruptedException e)
                {
                	e.printStackTrace();
                }
            else
            if(view.images.size() == 0)
                try
                {
                    // With no frames loaded yet, the loop waits 100 ms and checks again;
                    // ImageLoadTask adds frames as they arrive.
                    Thread.sleep(100L);
                }
                catch(InterruptedException e)
                {
                	e.printStackTrace();
                }
            else
            {
                SpriteFrame spriteFrame;
                try
                {
                    // If the list has shrunk below the index, the loop falls back to the last
                    // frame: with 3 frames and index 5, the index becomes 2.
                    if(view.images.size() < view.currentIndex + 1)
                    {
                        view.currentIndex = view.images.size() - 1;
                    }
                    spriteFrame = view.images.get(view.currentIndex);
                }
                catch(IndexOutOfBoundsException e)
                {
                    // If the list shrinks between the size check and get, the loop restarts from
                    // the first frame on the next pass.
                    view.currentIndex = 0;
                    continue;
                }
                
                int step;
                if(spriteFrame.getHeight() == 1)
                {
                    // The step count is width * 3 / speed in integer math. Width 100 at speed 3
                    // gives 100 steps, and at 100 ms per step the frame scrolls for about 10
                    // seconds.
                    int steps = (int)Math.ceil(spriteFrame.getWidth() * 3 / view.speed);
                    step = 0;
                    do
                    {
                        if(step >= steps)
                            break;
                        if(!view.paused)
                        {
                            // Each step moves offsetX by the current speed.
                            spriteFrame.setOffsetX(spriteFrame.getOffsetX() + view.speed);
                            if(spriteFrame.getOffsetX() >= 0)
                                view.speed = -3;
                            else
                            if(spriteFrame.getOffsetX() >= spriteFrame.getWidth() * 2)
                                view.speed = 3;
                            // On the last step the offset snaps to minus the frame width, which is
                            // where the frame is left when its turn ends.
                            if(steps == step + 1)
                                spriteFrame.setOffsetX(-spriteFrame.getWidth());
                            // Redraws are requested through the view's handler rather than by
                            // invalidating from this loop.
                            view.handler.sendEmptyMessage(1);
                            try
                            {
                                Thread.sleep(100L);
                            }
                            catch(InterruptedException e)
                            {
                            	e.printStackTrace();
                            }
                            step++;
                        }
                        else
                        {
                            // A step taken while paused is not counted; the loop re-checks every
                            // 500 ms and resumes at the same step.
                            try
                            {
                                Thread.sleep(500L);
                            }
                            catch(InterruptedException e)
                            {
                            	e.printStackTrace();
                            }
                        }
                    } while(true);
                }
                else if(spriteFrame.getHeight() == 0)
                {
                    // Vertical counterpart of the loop above, applied to offsetY, with the same
                    // step count, 100 ms per step and 500 ms pause checks.
                    int steps = (int)Math.ceil(spriteFrame.getWidth() * 3 / view.speed);
                    step = 0;
                    do
                    {
                        if(step >= steps)
                            break;
                        if(!view.paused)
                        {
                            spriteFrame.setOffsetY(spriteFrame.getOffsetY() + view.speed);
                            if(spriteFrame.getOffsetY() >= 0)
                                view.speed = -3;
                            else
                            if(spriteFrame.getOffsetY() >= spriteFrame.getWidth() * 2)
                            {
                                view.speed = 3;
                            }
                            if(steps == step + 1)
                            {
                                spriteFrame.setOffsetY(-spriteFrame.getWidth());
                            }
                            view.handler.sendEmptyMessage(1);
                            try
                            {
                                Thread.sleep(100L);
                            }
                            catch(InterruptedException e)
                            {
                            	e.printStackTrace();
                            }
                            step++;
                        }
                        else
                        {
                            try
                            {
                                Thread.sleep(500L);
                            }
                            catch(InterruptedException e)
                            {
                            	e.printStackTrace();
                            }
                        }
                    } while(true);
                } else
                {
                    // A frame that does not scroll is redrawn once and shown for 2 seconds before
                    // the index moves on.
                    view.handler.sendEmptyMessage(1);
                    try
                    {
                        Thread.sleep(2000L);
                    }
                    catch(InterruptedException e)
                    {
                    	e.printStackTrace();
                    }
                }
                
                // After every frame, speed returns to 3 and the index wraps to 0 past the last
                // frame, so 3 frames play as 0, 1, 2, 0, and so on.
                view.speed = 3;
                view.currentIndex++;
                if(view.currentIndex == view.images.size())
                {
                    view.currentIndex = 0;
                }
                view.logger.debug((new StringBuilder("index: ")).append(view.currentIndex).toString());
            }
        } while(true);
    }
}
