/* Stand-in for the component router library (DDComponent): its JSON service, backed by fastjson. */
package com.luojilab.component.componentlib.service;

import com.alibaba.fastjson.JSON;

import java.util.List;

public interface JsonService {
    String toJsonString(Object instance);

    <T> T parseObject(String text, Class<T> clazz);

    <T> List<T> parseArray(String text, Class<T> clazz);

    final class Factory {
        private static final Factory INSTANCE = new Factory();

        public static Factory getInstance() {
            return INSTANCE;
        }

        public JsonService create() {
            return new JsonService() {
                @Override
                public String toJsonString(Object instance) {
                    return JSON.toJSONString(instance);
                }

                @Override
                public <T> T parseObject(String text, Class<T> clazz) {
                    return JSON.parseObject(text, clazz);
                }

                @Override
                public <T> List<T> parseArray(String text, Class<T> clazz) {
                    return JSON.parseArray(text, clazz);
                }
            };
        }
    }
}
