// Stand-in for the JobScheduler compat library (not served): hands the job on to the platform's
// android.app.job scheduler.
package me.tatarka.support.job;

import android.content.Context;

public class JobScheduler {
    private final android.app.job.JobScheduler scheduler;

    private JobScheduler(Context context) {
        scheduler = (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobScheduler getInstance(Context context) {
        return new JobScheduler(context);
    }

    public int schedule(JobInfo job) {
        return scheduler.schedule(job.info);
    }
}
