/*
 * Smooths skin tones in a bitmap with two passes over its pixels, split into row bands across five
 * threads. In the first pass each thread runs an edge-preserving local-mean filter from the pixel
 * array into a second array, and blends skin-coloured results back with the original pixel. A
 * CyclicBarrier then holds every thread until all bands are done. The second pass reads that
 * second array and writes a contrast-boosting box filter back into the first, from which an
 * RGB_565 bitmap is built. Both filters keep running column sums, so each pixel's window mean
 * costs constant work.
 */
package com.syvilor.chat.utils;

import android.graphics.Bitmap;

import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class SkinSmoothFilter {

    /**
     * Only reads the input bitmap and returns a new one; smoothLevel sets the first pass's eps, so
     * higher values smooth more.
     */
    public Bitmap smoothSkin(Bitmap originalBitmap, int smoothLevel) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        int[] pixels = new int[width * height]; // 原始像素数组
        int[] targetPixels = new int[width * height]; // 目标像素数组
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int threadCount = 5; // 线程数量
        // Bands are inclusive: for height 100, rowsPerThread 20 gives 0–20, 21–40, 41–60, 61–80
        // and 81–99, and the last band takes any remainder.
        int rowsPerThread = height / threadCount; // 每个线程负责的行数
        // 滤波半径：图像较长边的2%
        int minRadius = (int) (Math.max(width, height) * 0.02);
        // Sized to the five workers, so await releases only when all have finished the first pass.
        // The second pass reads first-pass output from neighbouring bands and writes the array the
        // first pass still reads.
        CyclicBarrier barrier = new CyclicBarrier(threadCount);

        // 创建磨皮工作线程
        Thread thread0 = new Thread(new FilterWorker(barrier, pixels, targetPixels, width, height, minRadius, smoothLevel, 50, 0, rowsPerThread));
        Thread thread1 = new Thread(new FilterWorker(barrier, pixels, targetPixels, width, height, minRadius, smoothLevel, 50, rowsPerThread + 1, rowsPerThread * 2));
        Thread thread2 = new Thread(new FilterWorker(barrier, pixels, targetPixels, width, height, minRadius, smoothLevel, 50, rowsPerThread * 2 + 1, rowsPerThread * 3));
        Thread thread3 = new Thread(new FilterWorker(barrier, pixels, targetPixels, width, height, minRadius, smoothLevel, 50, rowsPerThread * 3 + 1, rowsPerThread * 4));
        Thread thread4 = new Thread(new FilterWorker(barrier, pixels, targetPixels, width, height, minRadius, smoothLevel, 50, rowsPerThread * 4 + 1, height - 1));

        // 启动工作线程
        thread0.start();
        thread1.start();
        thread2.start();
        thread3.start();
        thread4.start();

        // 等待工作线程完成
        try {
            thread0.join();
            thread1.join();
            thread2.join();
            thread3.join();
            thread4.join();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the bitmap is still built from whatever the workers have
            // written by then.
            e.printStackTrace();
        }

        // 创建磨皮后的输出图像/Bitmap（第二遍滤波的结果写回了原始像素数组）
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        outputBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return outputBitmap;
    }

    // 磨皮工作线程类
    public class FilterWorker implements Runnable {
        CyclicBarrier barrier;// 其中一个线程处理完成后，等待其他所有线程处理完成
        int[] source;//人物图像像素
        int[] target;//磨皮后的
        int width, height;//人物图像的宽、高
        int radius;//滤波半径
        int strength;//磨皮程度
        int startRow, endRow;//负责处理的行范围
        int blendAlpha;//融合系数

        /**
         * Holds references to the shared arrays rather than copies, and each worker writes only
         * its own rows of them.
         */
        public FilterWorker(CyclicBarrier barrier, int[] source, int[] target, int width, int height, int radius, int strength, int blendAlpha, int startRow, int endRow) {
            this.barrier = barrier;
            this.source = source;
            this.target = target;
            this.width = width;
            this.height = height;
            this.radius = radius;
            this.strength = strength;
            this.startRow = startRow;
            this.endRow = endRow;
            this.blendAlpha = blendAlpha;
        }

        /**
         * The first pass writes target from source for its rows; after the barrier, the second
         * pass writes source from target with a fixed radius of 10 and gain of 2.
         */
        @Override
        public void run() {
            // 执行磨皮过滤算法
            filterSkinRows(source, target, width, height, radius, strength, startRow, endRow, blendAlpha);

            // 等待其他所有线程处理完成
            try {
                barrier.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (BrokenBarrierException e) {
                e.printStackTrace();
            }

            // 执行框滤波算法
            boxBlurRows(target, source, width, height, 10, 2, startRow, endRow);
        }
    }

    // 磨皮验证肤色工具
    public boolean isSkinColor(int r, int g, int b) {
        // Skin Color Detection
        return (r > 95) && (g > 40) && (b > 20)
                && (r > g) && (r > b)
                && ((maxOfThree(r, g, b) - minOfThree(r, g, b)) > 15)
                && (Math.abs(r - g) > 15);
    }

    public int minOfThree(int a, int b, int c) {
        return (a > b) ? (b > c ? c : b) : (a > c ? c : a);
    }

    public int maxOfThree(int a, int b, int c) {
        return (a > b) ? (a > c ? a : c) : (b > c ? b : c);
    }

    /**
     * Needed after the box filter's gain, which can leave 0–255: gain 2 with pixel 250 and mean
     * 200 gives 300, stored as 255.
     */
    public int clampByte(int value) {
        if (value < 0) value = 0;
        else if (value > 255) value = 255;
        return value;
    }

    /**
     * Keeps indices in 0..limit-1, so windows past an edge repeat the edge row or column: with
     * limit 640, -3 gives 0 and 642 gives 639. limit must be at least 1.
     */
    public int clampIndex(int value, int limit) {
        if (value < 0) value = 0;
        else if (value >= limit) value = limit - 1;
        return value;
    }

    /**
     * 箱式滤波：用按列缓存的累加值和滑动窗口求邻域均值，
     * 再把像素与均值之差放大 threshold 倍后写入目标数组。
     */
    public int[] boxBlurRows(
            int[] src, int[] tgt,
            int width, int height,
            int radius, int threshold,
            int startRow, int endRow
    ) {
        // 列累加器
        int[] accSumR = new int[width];
        int[] accSumG = new int[width];
        int[] accSumB = new int[width];
        // Windows are square: radius 10 gives 21 × 21 = 441 pixels, and every mean is integer
        // division by that area, so it truncates.
        int winSize = radius * 2 + 1;
        int winArea = winSize * winSize;

        // 初始化累加值：高度窗口内的累加
        for (int x = 0; x < width; x++) {
            // Each column sum starts over rows startRow-radius..startRow+radius, with rows past
            // the image edge repeating the first or last row. This reads rows outside the band,
            // which other workers wrote in the first pass.
            int sumR = 0, sumG = 0, sumB = 0;
            for (int ry = -radius; ry <= radius; ry++) {
                int idx = clampIndex(startRow + ry, height) * width + x;
                int p = src[idx];
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                sumR += r; sumG += g; sumB += b;
            }
            accSumR[x] = sumR;
            accSumG[x] = sumG;
            accSumB[x] = sumB;
        }

        // 按窗口行滑动处理
        for (int row = startRow; row <= endRow; row++) {
            // 当前窗口行累加
            int winSumR = 0, winSumG = 0, winSumB = 0;
            // 行首像素
            int firstIdx = row * width + 0;
            // The first column builds its window from scratch; every later column slides from the
            // previous one.
            int pf = src[firstIdx];
            int ff_b = pf & 0xFF;
            int ff_g = (pf >> 8) & 0xFF;
            int ff_r = (pf >> 16) & 0xFF;
            // 初始窗口：从 x = -radius..radius
            for (int rx = -radius; rx <= radius; rx++) {
                // Clamping counts column 0 radius+1 times at x = 0; with radius 2 the sum covers
                // columns 0, 0, 0, 1, 2.
                int cx = clampIndex(rx, width);
                winSumR += accSumR[cx];
                winSumG += accSumG[cx];
                winSumB += accSumB[cx];
            }
            // 求平均
            int meanR = winSumR / winArea;
            int meanG = winSumG / winArea;
            int meanB = winSumB / winArea;
            // 增强平滑区域对比
            int newR = clampByte(meanR + ((ff_r - meanR) * threshold));
            int newG = clampByte(meanG + ((ff_g - meanG) * threshold));
            int newB = clampByte(meanB + ((ff_b - meanB) * threshold));
            // Only the RGB bytes are packed, so the stored pixel has alpha 0.
            tgt[row * width + 0] = (newR & 0xFF) << 16 | (newG & 0xFF) << 8 | (newB & 0xFF);

            // 滑动窗口：对 x 从 1..width-1
            for (int x = 1; x < width; x++) {
                int curPix = src[row * width + x];
                int cur_b = curPix & 0xFF;
                int cur_g = (curPix >> 8) & 0xFF;
                int cur_r = (curPix >> 16) & 0xFF;
                // 即将移入窗口的列索引
                int inX = clampIndex(x + radius, width);
                // 即将移出窗口的列索引
                int outX = clampIndex(x - radius - 1, width);
                // 更新窗口累加
                winSumR += accSumR[inX] - accSumR[outX];
                winSumG += accSumG[inX] - accSumG[outX];
                winSumB += accSumB[inX] - accSumB[outX];
                // 求平均
                meanR = winSumR / winArea;
                meanG = winSumG / winArea;
                meanB = winSumB / winArea;
                // 增强平滑区域对比
                int newR2 = clampByte(meanR + ((cur_r - meanR) * threshold));
                int newG2 = clampByte(meanG + ((cur_g - meanG) * threshold));
                int newB2 = clampByte(meanB + ((cur_b - meanB) * threshold));
                tgt[row * width + x] = (newR2 & 0xFF) << 16 | (newG2 & 0xFF) << 8 | (newB2 & 0xFF);
            }

            // 维护累加：移出上行、移入下行
            for (int x = 0; x < width; x++) {
                // Moves every column sum down one row: row-radius leaves and row+radius+1 enters,
                // both clamped, so the sums fit the next row's window.
                int radinIdx = clampIndex(row + radius + 1, height);
                int radoutIdx = clampIndex(row - radius, height);
                int oIdx = radoutIdx * width + x;
                int o = src[oIdx];
                int or = (o >> 16) & 0xFF;
                int og = (o >> 8) & 0xFF;
                int ob = o & 0xFF;
                int iIdx = radinIdx * width + x;
                int i = src[iIdx];
                int ir = (i >> 16) & 0xFF;
                int ig = (i >> 8) & 0xFF;
                int ib = i & 0xFF;
                accSumR[x] += ir - or;
                accSumG[x] += ig - og;
                accSumB[x] += ib - ob;
            }
        }

        return tgt;
    }

    // 自适应平滑：按局部均值和方差平滑，肤色像素再与原像素融合
    public int[] filterSkinRows(int[] src, int[] tgt, int width, int height,
                                int radius, int strength, int startRow, int endRow,
                                int blendFactor) {
        // eps sets how much variance a pixel needs to keep its own value: strength 3 gives 9·5 +
        // 10 = 55, and strength 0 gives 10.
        int eps = strength * strength * 5 + 10; // 自适应平滑参数

        // 初始化累加器
        int[] accSumR = new int[width], accSumG = new int[width], accSumB = new int[width];
        // A column of squares stays in int range while winSize * 255 * 255 fits; the window totals
        // below are long, since winArea * 255 * 255 passes int range above a radius of 90.
        int[] accSqR = new int[width], accSqG = new int[width], accSqB = new int[width];
        // Same square window as the box filter, here with the image-dependent radius passed in
        // from smoothSkin.
        int winSize = radius * 2 + 1; // 滤波窗口大小
        int winArea = winSize * winSize;

        // 初始化累加值
        for (int x = 0; x < width; x++) {
            int sumR = 0, sumG = 0, sumB = 0;
            int sqR = 0, sqG = 0, sqB = 0;
            for (int ry = -radius; ry <= radius; ry++) {
                int idx = clampIndex(startRow + ry, height) * width + x;
                int p = src[idx];
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                sumR += r; sumG += g; sumB += b;
                sqR += r * r; sqG += g * g; sqB += b * b;
            }
            accSumR[x] = sumR; accSumG[x] = sumG; accSumB[x] = sumB;
            accSqR[x] = sqR; accSqG[x] = sqG; accSqB[x] = sqB;
        }

        // 滑动窗口与自适应平滑
        for (int row = startRow; row <= endRow; row++) {
            // 当前窗口内的累加值
            int sumRWin = 0, sumGWin = 0, sumBWin = 0;
            long sqRWin = 0, sqGWin = 0, sqBWin = 0;
            // 初始窗口
            for (int rx = -radius; rx <= radius; rx++) {
                int cx = clampIndex(rx, width);
                sumRWin += accSumR[cx]; sumGWin += accSumG[cx]; sumBWin += accSumB[cx];
                sqRWin += accSqR[cx]; sqGWin += accSqG[cx]; sqBWin += accSqB[cx];
            }
            // Means truncate; variance is the mean of squares minus the squared mean. For values
            // 100 and 120 in a two-pixel window: (24400 − 220·220/2)/2 = 100.
            int meanR0 = sumRWin / winArea;
            int meanG0 = sumGWin / winArea;
            int meanB0 = sumBWin / winArea;
            float varR0 = (sqRWin - (float) sumRWin * sumRWin / winArea) / winArea;
            float varG0 = (sqGWin - (float) sumGWin * sumGWin / winArea) / winArea;
            float varB0 = (sqBWin - (float) sumBWin * sumBWin / winArea) / winArea;
            int idx0 = row * width;
            int p0 = src[idx0];
            int r0 = (p0 >> 16) & 0xFF;
            int g0 = (p0 >> 8) & 0xFF;
            int b0 = p0 & 0xFF;
            // 自适应平滑
            float kR0 = varR0 / (varR0 + eps);
            int newR0 = (int)(meanR0 * (1f - kR0) + kR0 * r0);
            float kG0 = varG0 / (varG0 + eps);
            int newG0 = (int)(meanG0 * (1f - kG0) + kG0 * g0);
            float kB0 = varB0 / (varB0 + eps);
            int newB0 = (int)(meanB0 * (1f - kB0) + kB0 * b0);
            // 肤色像素：原像素与平滑结果按融合因子混合，其余保持原像素
            if (isSkinColor(newR0, newG0, newB0)) {
                // Weights 50 and 205 sum to 255 but >> 8 divides by 256: original 200 and smoothed
                // 180 give (10000 + 36900) >> 8 = 183, and 200 with 200 gives 199.
                r0 = (r0 * blendFactor + newR0 * (255 - blendFactor)) >> 8;
                g0 = (g0 * blendFactor + newG0 * (255 - blendFactor)) >> 8;
                b0 = (b0 * blendFactor + newB0 * (255 - blendFactor)) >> 8;
            }
            // Non-skin pixels keep their original colour; the skin test looks at the smoothed
            // values, not the original.
            tgt[idx0] = (r0 & 0xFF) << 16 | (g0 & 0xFF) << 8 | (b0 & 0xFF);

            // 滑动窗口：走到 x = 1..width-1
            for (int x = 1; x < width; x++) {
                int idx = row * width + x;
                int p = src[idx];
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                // 即将移入窗口的列索引
                int inRx = clampIndex(x + radius, width);
                // 即将移出窗口的列索引
                int outRx = clampIndex(x - radius - 1, width);
                // 累加更新
                sumRWin += accSumR[inRx] - accSumR[outRx];
                sumGWin += accSumG[inRx] - accSumG[outRx];
                sumBWin += accSumB[inRx] - accSumB[outRx];
                // Square sums slide exactly like the plain sums, so the variance stays matched to
                // the mean at every x.
                sqRWin += accSqR[inRx] - accSqR[outRx];
                sqGWin += accSqG[inRx] - accSqG[outRx];
                sqBWin += accSqB[inRx] - accSqB[outRx];
                // 窗口均值和方差
                int meanR = sumRWin / winArea;
                int meanG = sumGWin / winArea;
                int meanB = sumBWin / winArea;
                float varR = (sqRWin - (float) sumRWin * sumRWin / winArea) / winArea;
                float varG = (sqGWin - (float) sumGWin * sumGWin / winArea) / winArea;
                float varB = (sqBWin - (float) sumBWin * sumBWin / winArea) / winArea;
                // 自适应平滑
                float kR = varR / (varR + eps);
                int newR = (int)(meanR * (1f - kR) + kR * r);
                float kG = varG / (varG + eps);
                int newG = (int)(meanG * (1f - kG) + kG * g);
                float kB = varB / (varB + eps);
                int newB = (int)(meanB * (1f - kB) + kB * b);
                // 肤色像素：原像素与平滑结果按融合因子混合，其余保持原像素
                if (isSkinColor(newR, newG, newB)) {
                    r = (r * blendFactor + newR * (255 - blendFactor)) >> 8;
                    g = (g * blendFactor + newG * (255 - blendFactor)) >> 8;
                    b = (b * blendFactor + newB * (255 - blendFactor)) >> 8;
                }
                tgt[idx] = (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
            }

            // 维护累加：移出上行、移入下行
            for (int x = 0; x < width; x++) {
                // Same row step as in the box filter, applied to the square sums as well so the
                // next row's variance is correct.
                int radinIdx = clampIndex(row + radius + 1, height);
                int radoutIdx = clampIndex(row - radius, height);
                int oIdx = radoutIdx * width + x;
                int o = src[oIdx];
                int or = (o >> 16) & 0xFF;
                int og = (o >> 8) & 0xFF;
                int ob = o & 0xFF;
                int iIdx = radinIdx * width + x;
                int i = src[iIdx];
                int ir = (i >> 16) & 0xFF;
                int ig = (i >> 8) & 0xFF;
                int ib = i & 0xFF;
                accSumR[x] += ir - or; accSumG[x] += ig - og; accSumB[x] += ib - ob;
                accSqR[x] += ir * ir - or * or; accSqG[x] += ig * ig - og * og; accSqB[x] += ib * ib - ob * ob;
            }
        }

        return tgt;
    }


}
