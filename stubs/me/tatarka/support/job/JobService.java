// Stand-in for the JobScheduler compat library (not served): a platform job service that hands
// the platform's calls on to the compat ones.
package me.tatarka.support.job;

public abstract class JobService extends android.app.job.JobService {
    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopJob(JobParameters params);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params));
    }

    public final void jobFinished(JobParameters params, boolean needsReschedule) {
        jobFinished(params.params, needsReschedule);
    }
}
