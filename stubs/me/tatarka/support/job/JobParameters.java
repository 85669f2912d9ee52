// Stand-in for the JobScheduler compat library (not served): the platform's parameters of a
// running job.
package me.tatarka.support.job;

public class JobParameters {
    final android.app.job.JobParameters params;

    JobParameters(android.app.job.JobParameters params) {
        this.params = params;
    }
}
