package com.dalvavex.video.income.cache;

/** A cache that only keeps the ads; nothing else is told when they arrive. */
public class NoopLoaderCallback extends IncomeAdCache {
}
