/*
 * Gathers a unique name, an existing-work policy and requests. On enqueue it hands them to
 * WorkManagerCore.insert on the serial executor, traced under a label that names the policy.
 */
package workimpl;

import helpers.SharedHelpers;

import java.util.List;

import work.ExistingPolicy;

/** Requests to enqueue under one unique name by an existing-work policy (kind 0 only). */
public final class Continuation {
	private final WorkManagerCore workManager;
	private final String name;
	private final ExistingPolicy policy;
	/**
	 * Each element must be a WorkRequest, since insert casts it to one.
	 */
	private final List requests;

	public Continuation(WorkManagerCore workManager, String name, ExistingPolicy policy, List requests, int kind) {
		this.workManager = workManager;
		this.name = name;
		this.policy = policy;
		this.requests = requests;
	}

	public void enqueue() {
		SharedHelpers.launchOperation(workManager.configuration.tracer, "EnqueueRunnable_" + policy,
				workManager.taskExecutor.serialExecutor, () -> workManager.insert(name, policy, requests));
	}
}
