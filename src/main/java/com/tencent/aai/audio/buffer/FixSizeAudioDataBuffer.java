/*
 * A fixed-size ring of 16-bit samples that keeps only the most recent size samples. append writes
 * at rear and wraps to index 0; once the ring is full, front moves with rear so the oldest samples
 * are overwritten. getCachedAudioData copies the retained samples out oldest first, starting at
 * front. main feeds random-length ascending runs through the ring and prints each result.
 */
package com.tencent.aai.audio.buffer;

import java.util.Random;

public class FixSizeAudioDataBuffer {

    private short[] buffer;
    private final int size;
    private int len;
    /**
     * Index of the oldest sample; it stays 0 until the ring first fills.
     */
    private int front;
    /**
     * Next write position; it can equal size after an exact fill, and the next append then wraps.
     */
    private int rear;

    public FixSizeAudioDataBuffer(int size) {
        this.size = size;
        this.len = 0;
        this.front = 0;
        this.rear = 0;
        buffer = new short[size];
    }

    public void append(short[] audio ) {
        if (audio == null) {
            return;
        }
        // Only the last size samples are kept. With size 5 and 7 new samples, elements 2..6 land
        // at indices 0..4, with front 0 and rear 5.
        if (audio.length > this.size) {  // 如果新的数据大于缓冲区的大小, 新的数据必定把旧的数据全覆盖
            System.arraycopy(audio, audio.length-size, this.buffer, 0, this.size);
            this.len = this.size;
            this.front = 0;
            this.rear = this.size;
        } else if (this.rear + audio.length <= this.size) {    // audio copy之后，rear刚好可以指向最后一个元素
            System.arraycopy(audio, 0, this.buffer, this.rear, audio.length);
            this.len = Math.min(this.len + audio.length, this.size);
            this.rear += audio.length;
            // When the ring is full, oldest equals next-write, so front follows rear.
            if (this.len == this.size) {
                this.front = this.rear;
            }
        } else {                        // audio copy之后，rear需要从头开始
            // When rear equals size, the first copy has length 0 and everything goes to the start
            // of the array.
            System.arraycopy(audio, 0, this.buffer, this.rear, size - this.rear);
            System.arraycopy(audio, size - this.rear, this.buffer, 0, audio.length-size+this.rear);
            this.len = Math.min(this.len + audio.length, this.size);
            // For example, with size 5, rear 4 and 3 samples, one sample goes to index 4 and two
            // go to 0..1, and rear becomes 7 % 5 = 2.
            this.rear = (this.rear + audio.length) % size;
            if (this.len == size) {
                this.front = this.rear;
            }
        }
    }

    /**
     * Old array contents are left in place but are never read, because len is 0 and they are
     * overwritten before len counts them.
     */
    public void clear() {
        this.len = 0;
        this.front = 0;
        this.rear = 0;
    }

    public short[] getCachedAudioData() {
        if (len == 0) {
            return new short[0];
        }
        short[] result = new short[this.len];
        System.out.println(String.format("front=%d, rear = %d, len = %d", front, rear, len));
        // rear > front holds only before the ring fills, when front is 0. A full ring has front ==
        // rear and is read in two parts; for example, with size 5 and front 2, indices 2..4 are
        // read and then 0..1.
        if (rear > front) {
            System.arraycopy(buffer, front, result, 0, this.len);
        } else {
            System.arraycopy(buffer, front, result, 0, size - front);
            System.arraycopy(buffer, 0, result, size - front, this.len - size + front);
        }
        return result;
    }

    public int getLength() {
        return this.len;
    }

    public int getSize() {
        return this.size;
    }

    public void print(short[] buffer) {
        for (int i = 0; i < buffer.length; i++) {
            System.out.print(buffer[i] + " ");
        }
        System.out.println();
    }

    @Override
    public String toString() {
        return "capacity = " + buffer.length + ", len = " + len;
    }

     public static void main(String args[]) {
        FixSizeAudioDataBuffer audioDataBuffer = new FixSizeAudioDataBuffer(5);
        Random random = new Random(10);
        for (int i =0; i< 10000; i++) {
            // Each round appends between 0 and 99 samples, numbered 0, 1, 2 and so on.
            int number = Math.abs(random.nextInt())%100;
            short[] buffer = new short[number];
            System.out.println("number=" + number);
            int offset = 0;
            for (short j = (short) offset;
                 j < offset+number;
                 j++) {
                buffer[j-offset] = j;
            }
            audioDataBuffer.append(buffer);
            short[] result = audioDataBuffer.getCachedAudioData();
            audioDataBuffer.print(result);
            if (audioDataBuffer.buffer.length > audioDataBuffer.size
                    && (result[0] +1 != result[1] || (result[1]+1 != result[2] || result[2]+1 != result[3] || result[3]+1 != result[4]) )) {
                System.out.println("i=" + i);
                System.out.println("ERROR");
                break;
            }
        }

    }
}
