package com.lorvatec.monitor.task.type;

/**
 * 任务执行方式: DELAYED and ACTIVATE wait for the data service to bind, IMMEDIATE and
 * DEACTIVATE run at once.
 */
public enum TaskType {
    DELAYED,
    IMMEDIATE,
    ACTIVATE,
    DEACTIVATE
}
