/*
 * Callback contract that pairs a work step with a completion notice.
 */
package com.bridavio.lionkingdom;

public interface IAsyncCallback 
{
    void onComplete();
    void workToDo();
}
