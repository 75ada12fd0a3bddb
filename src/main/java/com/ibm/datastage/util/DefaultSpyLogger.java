/*
 * Prints spy-logger callbacks to standard output: begin writes the method name and then each
 * argument by index, caught writes the exception and its stack trace, and returns writes the
 * result or marks a void method.
 */
package com.ibm.datastage.util;

import java.lang.reflect.Method;

/**
 * An implementation of spy logger, which is simply log messages.
 */
public class DefaultSpyLogger implements ISpyLogger
{

    @Override
    public void begin(Method method, Object[] args)
    {
        System.out.println("DefaultSpyLogger start: " + method.getName());
        // A null argument array prints only the start line.
        if(  args != null )
        {
            for(int i=0; i < args.length; i++)
            {
                System.out.println("\targs[" + i +"] = " +  args[i]);
            }
        }
    }// begin

    @Override
    public void caught(Method method, Throwable t)
    {
        System.out.println("DefaultSpyLogger method: " + method.getName() + 
                " caught exception: " + t);
        t.printStackTrace();
    }

    @Override
    public void returns(Method method, Object response)
    {
        // Checking the declared return type separates void methods, whose response carries
        // nothing, from methods that returned null as a value.
        if(method.getReturnType() == void.class)
            System.out.println("DefaultSpyLogger method: " + method.getName() + 
                        " returns (void)");
        else
            System.out.println("DefaultSpyLogger method: " + method.getName() + 
                    " returns: " + response);
    }

}
