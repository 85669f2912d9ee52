/*
 * Runs as a scheduled job that starts MyService, then marks the job finished at once.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan.BackService;

import android.app.Service;
import android.content.Intent;

import ixvonor.ymtgroup.com.mobileoperatorplan.MyService;

import me.tatarka.support.job.JobParameters;
import me.tatarka.support.job.JobService;

public class OwnSercice extends JobService {
    Service service;
    @Override
    public boolean onStartJob(JobParameters params) {
       service = this;

        Intent intent = new Intent(getApplicationContext(),MyService.class);
        startService(intent);
        // Passing false asks the scheduler not to retry this run, since the service has already
        // been started.
        jobFinished(params,false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the scheduler does not reschedule a job that is stopped early.
        return false;
    }
}
