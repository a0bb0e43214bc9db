/*
 * Builds the submit and invoke methods of ExecutorService on top of execute. Each submit wraps the
 * work in a ListenableFutureTask, passes it to execute and returns that same task as the future.
 * invokeAny delegates to MoreExecutors.invokeAnyImpl. invokeAll creates the tasks, executes them
 * and waits for them, with or without a deadline. Subclasses supply execute and the remaining
 * ExecutorService lifecycle methods.
 */
package com.google.common.util.concurrent;

import com.google.common.annotations.Beta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

@Beta
public abstract class AbstractListeningExecutorService implements ListeningExecutorService
{

    @Override
    public ListenableFuture<?> submit(Runnable runnable)
    {
        // The future completes with null when the runnable finishes normally.
        ListenableFutureTask task = ListenableFutureTask.create(runnable, null);
        execute(task);
        return task;
    }

    @Override
    public <T> ListenableFuture<T> submit(Runnable runnable, @Nullable T result)
    {
        ListenableFutureTask task = ListenableFutureTask.create(runnable, result);
        execute(task);
        return task;
    }

    @Override
    public <T> ListenableFuture<T> submit(Callable<T> callable)
    {
        ListenableFutureTask task = ListenableFutureTask.create(callable);
        execute(task);
        return task;
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException
    {
        try
        {
            // The false flag asks for no deadline, so a TimeoutException is not expected here; if
            // control gets past the try, the AssertionError below is raised.
            return MoreExecutors.invokeAnyImpl(this, tasks, false, 0L, TimeUnit.NANOSECONDS);
        }
        catch (TimeoutException e)
        {
        }
        throw new AssertionError();
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException
    {
        return MoreExecutors.invokeAnyImpl(this, tasks, true, unit.toNanos(timeout), TimeUnit.NANOSECONDS);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
            throws InterruptedException
    {
        if (tasks == null)
        {
            throw new NullPointerException();
        }
        // Each task goes into the list before execute runs, so if execute throws, the catch still
        // cancels that task together with the earlier ones.
        List<Future<T>> futures = new ArrayList<Future<T>>(tasks.size());
        try
        {
            for (Callable<T> callable : tasks)
            {
                ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
                futures.add(task);
                execute(task);
            }
            // wait for every task, ignoring individual failures
            for (Future<T> future : futures)
            {
                // get blocks until the task finishes; cancellations and failures are swallowed
                // because the caller inspects each returned future itself.
                if (!future.isDone())
                {
                    try
                    {
                        future.get();
                    }
                    catch (CancellationException | ExecutionException e)
                    {
                    }
                }
            }
            return futures;
        }
        catch (Throwable t)
        {
            // Any throwable, including an InterruptedException from get, cancels every task with
            // interruption and is then rethrown.
            for (Future<T> future : futures)
            {
                future.cancel(true);
            }
            throw t;
        }
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout,
                                         TimeUnit unit)
            throws InterruptedException
    {
        if ((tasks == null) || (unit == null))
        {
            throw new NullPointerException();
        }
        // This is the remaining time budget, reduced by the time elapsed after each execute and
        // after each wait.
        long nanos = unit.toNanos(timeout);
        List<Future<T>> futures = new ArrayList<Future<T>>(tasks.size());
        timedOut:
        {
            try
            {
                for (Callable<T> callable : tasks)
                {
                    // All tasks are created before any of them is executed, so the returned list
                    // always holds one future per input, even when time runs out partway through.
                    futures.add(ListenableFutureTask.create(callable));
                }
                long lastTime = System.nanoTime();

                Iterator<Future<T>> iterator = futures.iterator();
                while (iterator.hasNext())
                {
                    execute((Runnable) iterator.next());

                    long now = System.nanoTime();
                    nanos -= (now - lastTime);
                    // With a timeout of zero, nanos reaches zero or below right after the first
                    // execute, so only that task is started and all the others get cancelled.
                    if (nanos <= 0L)
                    {
                        break timedOut;
                    }
                    lastTime = now;
                }

                for (Future<T> future : futures)
                {
                    if (future.isDone())
                    {
                        continue;
                    }
                    if (nanos <= 0L)
                    {
                        break timedOut;
                    }
                    try
                    {
                        // Waits no longer than the budget that remains; a TimeoutException means
                        // the budget is spent.
                        future.get(nanos, TimeUnit.NANOSECONDS);
                    }
                    catch (CancellationException | ExecutionException e)
                    {
                    }
                    catch (TimeoutException e)
                    {
                        break timedOut;
                    }
                    long now = System.nanoTime();
                    nanos -= (now - lastTime);
                    lastTime = now;
                }
                return futures;
            }
            catch (Throwable t)
            {
                for (Future<T> future : futures)
                {
                    future.cancel(true);
                }
                throw t;
            }
        }
        // time ran out: cancel whatever is still pending
        for (Future<T> future : futures)
        {
            // Cancelling a finished future has no effect, so only unfinished tasks change; the
            // list is returned instead of an exception being thrown.
            future.cancel(true);
        }
        return futures;
    }
}
