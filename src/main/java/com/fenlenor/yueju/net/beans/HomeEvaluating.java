package com.fenlenor.yueju.net.beans;

public class HomeEvaluating {
}
