// Stand-in for the JobScheduler compat library (not served): hands the job on to the platform's
// android.app.job scheduler.
package me.tatarka.support.job;

import android.content.ComponentName;

/**
 * Builder calls go straight to a platform builder, and build() wraps the resulting platform
 * JobInfo, which JobScheduler.schedule then submits.
 */
public class JobInfo {
    public static final int NETWORK_TYPE_ANY = android.app.job.JobInfo.NETWORK_TYPE_ANY;
    final android.app.job.JobInfo info;

    JobInfo(android.app.job.JobInfo info) {
        this.info = info;
    }

    public static class Builder {
        private final android.app.job.JobInfo.Builder builder;

        public Builder(int jobId, ComponentName jobService) {
            builder = new android.app.job.JobInfo.Builder(jobId, jobService);
        }

        public Builder setPeriodic(long intervalMillis) {
            builder.setPeriodic(intervalMillis);
            return this;
        }

        public Builder setRequiredNetworkType(int networkType) {
            builder.setRequiredNetworkType(networkType);
            return this;
        }

        public Builder setPersisted(boolean isPersisted) {
            builder.setPersisted(isPersisted);
            return this;
        }

        public JobInfo build() {
            return new JobInfo(builder.build());
        }
    }
}
